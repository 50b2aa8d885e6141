/*
 * Exposes native actions to React Native JavaScript as the module "Test": opening a feedback
 * screen, opening the app's market listing, and showing toasts. The activity passed in at
 * construction is used for feedback, package lookup and the market launch, while show uses the
 * React application context. getConstants gives JavaScript the SHORT and LONG toast durations to
 * pass back to show.
 */
package com.lorvelia.yibentong.test;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.common.MapBuilder;
import com.umeng.fb.FeedbackAgent;

import java.util.List;
import java.util.Map;

public class Test extends ReactContextBaseJavaModule {

    private Activity activity;
    public Test(ReactApplicationContext reactContext, Activity activity) {
        super(reactContext);
        this.activity = activity;
    }

    @Override
    public String getName() {
        return "Test";
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = MapBuilder.newHashMap();
        constants.put("SHORT", Toast.LENGTH_SHORT);
        constants.put("LONG", Toast.LENGTH_LONG);
        return constants;
    }

    @ReactMethod
    public void feedback() {
        FeedbackAgent agent = new FeedbackAgent(activity);
        agent.startFeedbackActivity();
    }

    @ReactMethod
    public void appraise() {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentActivities(marketIntent, 0);
        // Starts the market intent only if some activity can handle it; otherwise a short toast
        // reports that no app market is installed.
        if (infos == null || infos.size() == 0) {
            Toast.makeText(activity, "没有安装应用市场!", Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(marketIntent);
        }
    }

    @ReactMethod
    public void show(String msg, int duration) {
        // duration goes straight to Toast, so JavaScript should send the SHORT or LONG constant.
        System.out.println("传过来的参数为 " + msg + " duration " + duration);
        Toast.makeText(getReactApplicationContext(), msg, duration).show();
    }
}
