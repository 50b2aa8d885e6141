/*
 * Handles the registration broadcast by only logging the device registration id.
 */
package com.lorvelia.common.push;

import android.content.Context;
import android.util.Log;

/**
 * 接收注册的设备信息
 */
public class TRegistrationPush implements TPushCallBack {
    @Override
    public void dispose(Context context, TPushData pushData) {
        String regId = pushData.getRegistrationId();
        Log.d("su", "接收Registration Id : " + regId);
    }
}
