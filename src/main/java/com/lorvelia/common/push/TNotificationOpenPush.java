/*
 * Handles an opened notification. It reports the open back to JPush, parses the extra JSON with
 * Gson, and routes to the main screen or a web page.
 */
package com.lorvelia.common.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lorvelia.zxybt.MainActivity;

/**
 * 接收到通知被打开的调用
 */
public class TNotificationOpenPush implements TPushCallBack{
	public static final String INTENT_PUSH = "push";

	@Override
	public void dispose(Context context, TPushData pushData) {
		JPushInterface.reportNotificationOpened(context, pushData.getMsgId());
		TPushResult pushResult = new Gson().fromJson(pushData.getExtra(), TPushResult.class);
		// Gson returns null for null or empty input, so a notification without extras falls back
		// to the main screen.
		if (pushResult == null)
			pushResult = new TPushResult(TPushResult.PUSH_KEY_MAIN, null, null);

		// Types other than PUSH_KEY_MAIN and PUSH_KEY_H5 fall through without doing anything.
		switch (pushResult.type){
			case TPushResult.PUSH_KEY_MAIN:{//主页
				Intent mainIntent = new Intent(context, MainActivity.class);
				// NEW_TASK is required when starting an Activity from a non-Activity context such
				// as a receiver.
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(mainIntent);
			}break;
			case TPushResult.PUSH_KEY_H5:{//跳转h5
				MainActivity.startWebActivity(context, pushResult.title, pushResult.url);
			}break;
		}
	}
}
