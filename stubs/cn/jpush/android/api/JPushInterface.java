package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush Android SDK, which no registry here serves and whose push service can't be had.
 * It holds the action and extra names that the app's receivers read; the push service itself is absent,
 * so init and reportNotificationOpened only log. Broadcasts with these actions come from the tests.
 */
public class JPushInterface {
    private static final String PREFIX = "cn.jpush.android.api.";

    public static final String ACTION_REGISTRATION_ID = PREFIX + "REGISTRATION_ID";
    public static final String ACTION_MESSAGE_RECEIVED = PREFIX + "MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = PREFIX + "NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = PREFIX + "NOTIFICATION_OPENED";

    public static final String EXTRA_REGISTRATION_ID = PREFIX + "extra.REGISTRATION_ID";
    public static final String EXTRA_TITLE = PREFIX + "extra.TITLE";
    public static final String EXTRA_MESSAGE = PREFIX + "extra.MESSAGE";
    public static final String EXTRA_EXTRA = PREFIX + "extra.EXTRA";
    public static final String EXTRA_CONTENT_TYPE = PREFIX + "extra.CONTENT_TYPE";
    public static final String EXTRA_RICHPUSH_HTML_PATH = PREFIX + "extra.RICHPUSH_HTML_PATH";
    public static final String EXTRA_RICHPUSH_HTML_RES = PREFIX + "extra.RICHPUSH_HTML_RES";
    public static final String EXTRA_RICHPUSH_FILE_PATH = PREFIX + "extra.RICHPUSH_FILE_PATH";
    public static final String EXTRA_MSG_ID = PREFIX + "extra.MSG_ID";
    public static final String EXTRA_ALERT = PREFIX + "extra.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = PREFIX + "extra.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = PREFIX + "extra.NOTIFICATION_TITLE";

    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.i(TAG, "push service unavailable; init for " + context.getPackageName());
    }

    public static void reportNotificationOpened(Context context, String msgId) {
        Log.i(TAG, "notification opened: " + msgId);
    }
}
