/*
 * Handles a received notification by only logging its extra payload.
 */
package com.lorvelia.common.push;

import android.content.Context;
import android.util.Log;

/**
 * 接收到通知附加的消息的方法
 */
public class TNotificationPush implements TPushCallBack {

    @Override
	public void dispose(Context context, TPushData pushData) {
		Log.i("su", "附加消息：" + pushData.getExtra());
	}

}
