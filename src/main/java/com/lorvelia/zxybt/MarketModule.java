package com.lorvelia.zxybt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.List;

public class MarketModule extends ReactContextBaseJavaModule{
    private Context mContext;

    public MarketModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "MarketModule";
    }

    /**
     * 跳转到应用市场
     */
    @ReactMethod
    public void openMarket(){
        Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Needed because the activity is started from the React application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking for handlers first avoids calling startActivity when no activity matches the
        // intent.
        List<ResolveInfo> infos = mContext.getPackageManager().queryIntentActivities(intent, 0);
        if (infos != null && infos.size() != 0) {
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mContext, "没有安装应用市场", Toast.LENGTH_SHORT).show();
        }
    }

}
