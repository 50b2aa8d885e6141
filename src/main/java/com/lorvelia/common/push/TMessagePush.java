/*
 * Handles custom push messages by only logging their extra payload.
 */
package com.lorvelia.common.push;

import android.content.Context;
import android.util.Log;

/**
 * 接收自定义消息
 */
public class TMessagePush implements TPushCallBack {
	@Override
	public void dispose(Context context, TPushData pushData) {
		Log.i("su", "接收到推送下来的自定义消息: " + pushData.getExtra());
	}
}
