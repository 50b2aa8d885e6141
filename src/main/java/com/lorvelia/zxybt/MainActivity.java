/*
 * React Native host activity for the JavaScript component "zxybt", plus a static helper that opens
 * YBWebActivity with a title and a url.
 */
package com.lorvelia.zxybt;

import android.content.Context;
import android.content.Intent;

import com.facebook.react.ReactActivity;
import com.lorvelia.yibentong.YBWebActivity;

public class MainActivity extends ReactActivity {

    /**
     * Returns the name of the main component registered from JavaScript.
     */
    @Override
    protected String getMainComponentName() {
        return "zxybt";
    }

    /**
     * 打开网页
     */
    public static void startWebActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, YBWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // NEW_TASK lets the helper start the page from a non-activity context such as a receiver
        // or the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
