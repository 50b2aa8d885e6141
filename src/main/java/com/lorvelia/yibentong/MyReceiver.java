/*
 * Receives JPush broadcasts and turns custom messages into a system notification. Only
 * ACTION_MESSAGE_RECEIVED does work: it reads the message, title and content type, then builds a
 * PendingIntent to MainActivity or, for type 8, to YBWebActivity with a URL. The notification is
 * posted under the fixed id notid, which YBWebActivity cancels when it opens.
 */
package com.lorvelia.yibentong;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lorvelia.yibentong.utile.ToolUtil;
import com.lorvelia.zxybt.MainActivity;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";
	/**
	 * One fixed id, so each new message replaces the previous notification and YBWebActivity can
	 * cancel it.
	 */
	static final int notid = 19891031;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "接收到推送下来的通知");
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			String mesg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String title = bundle.getString(JPushInterface.EXTRA_TITLE);
			// The content type defaults to "0" when absent and must parse as an integer, or
			// parseInt throws.
			String type = bundle
					.getString(JPushInterface.EXTRA_CONTENT_TYPE, "0");
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.icon,
					bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE),
					System.currentTimeMillis());
			PendingIntent contentIntent;
			Intent mintent = new Intent(context.getApplicationContext(),
					MainActivity.class);

			// Type 7 messages are dropped when ToolUtil reports the app has already started.
			if (Integer.parseInt(type) == 7) {
				boolean isgo = new ToolUtil().hasstartedapplication(context);
				if (isgo)
					return;
			}

			if (Integer.parseInt(type) == 8) {

				mintent.setClass(context, YBWebActivity.class);
				mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mintent.putExtra("url", mesg.split("\\*")[1]);
			} else
				mintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

			Log.i("osme", "类型：" + Integer.parseInt(type));
			// Type 8 gets a one-shot PendingIntent; other types get one that updates the extras of
			// an existing matching intent.
			contentIntent = PendingIntent.getActivity(context, 0, mintent,
					PendingIntent.FLAG_ONE_SHOT);
			if (Integer.parseInt(type) != 8)
				contentIntent = PendingIntent.getActivity(context, 0, mintent,
						PendingIntent.FLAG_UPDATE_CURRENT);

			notification.defaults = Notification.DEFAULT_SOUND;
			// Only the text before the first '*' is used as ticker and body.
			notification.tickerText = mesg.split("\\*")[0];
			notification.icon = R.drawable.icon;
			// The Notification built above is replaced here; only its tickerText, icon and
			// defaults carry over into the Builder.
			notification = new Notification.Builder(context).setContentTitle(title)
					.setContentText(mesg.split("\\*")[0]).setContentIntent(contentIntent)
					.setTicker(notification.tickerText).setSmallIcon(notification.icon)
					.setDefaults(notification.defaults).build();
			nm.notify(notid, notification);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {

		}

	}

}
