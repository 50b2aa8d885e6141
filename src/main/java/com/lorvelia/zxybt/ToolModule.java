/*
 * Native module exposed to JavaScript as "ToolModule". It passes the device IMEI and app version
 * name back through callbacks, launches a fixed external app through ToolUtils.openApp, and opens
 * the download URL from TConstants in a viewer.
 */
package com.lorvelia.zxybt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ToolModule extends ReactContextBaseJavaModule{
    private Context mContext;

    public ToolModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext=reactContext;
    }

    @Override
    public String getName() {

        return "ToolModule";
    }

    @ReactMethod
    public void getImei(Callback callback){
        String imei = ToolUtils.getImei(mContext);
        // When the IMEI is null or empty, only an error is logged and the JavaScript callback is
        // never invoked, so callers must not wait on it.
        if(imei!=null && !imei.equals("")){
            callback.invoke(imei);
        }else {
            Log.e("LPC","imei obtain error!");
        }

    }
    @ReactMethod
    public void getVersion(Callback callback){
        String version=ToolUtils.getVersion();
        // On failure getVersion returns an empty string, which is passed on unchanged.
        callback.invoke(version);
    }
    @ReactMethod
    public void openWx(){
        ToolUtils.openApp(mContext);
    }
    @ReactMethod
    public void openTubatu(){
        Uri uri = Uri.parse(TConstants.TUBATU_DOWNLOAD_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Required because the intent is started from the React application context rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
