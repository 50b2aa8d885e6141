/*
 * Robolectric tests of the app's JPush broadcast handling. Each test sends a JPush action through
 * the application, runs the main looper, and then checks started activities, posted notifications
 * and log lines under tag "su". Opened notifications must route by the JSON type in their extra to
 * home or to the web page. A custom message of the form text*url must become a notification whose
 * content intent opens that url, and unknown or empty intents must only log.
 */
package com.lorvelia.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorvelia.yibentong.YBWebActivity;
import com.lorvelia.zxybt.MainActivity;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Robolectric delivers broadcasts on the main looper, so without the idle the receiver would
     * not have run by the time the asserts read its effects.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The JSON extra decides the target, and the message id lets the test find the JPush log line.
     */
    private void opened(String extra) {
        broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extra)
                .putExtra(JPushInterface.EXTRA_MSG_ID, "m-1"));
    }

    /**
     * Sends a custom message with a fixed title; the content type string selects between the
     * web-page case and the home cases tested below.
     */
    private void message(String type, String message) {
        broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_TITLE, "装修一本通")
                .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_CONTENT_TYPE, type));
    }

    /**
     * Matches whole log messages under tag "su", so any change in wording fails the check.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("su").stream().anyMatch(l -> l.msg.equals(message));
    }

    @Test
    public void openedNotificationOpensHomeOrWebPageInANewTask() {
        // Type 0 must start MainActivity with NEW_TASK, which is needed because the start comes
        // from a non-activity context.
        opened("{\"type\":0}");
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Type 1 must carry the JSON url into the YBWebActivity intent and log the message id
        // under JPushInterface's tag.
        opened("{\"type\":1,\"title\":\"活动\",\"url\":\"http://m.decor.example/act\"}");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(YBWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.decor.example/act", web.getStringExtra("url"));
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(l -> l.msg.equals("notification opened: m-1")));

        // A missing extra still falls back to home.
        opened(null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrationAndNotificationReceivedAreLogged() {
        broadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-1"));
        broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"k\":1}"));
        assertTrue(logged("接收Registration Id : reg-1"));
        assertTrue(logged("附加消息：{\"k\":1}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unknownActionOrMissingExtrasDoNothing() {
        // An unknown action, delivered straight to onReceive, logs the unhandled-intent line; an
        // opened broadcast with no extras logs the null-parameter line.
        new TPushMananger().onReceive(app, new Intent("other"));
        broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
        assertTrue(logged("未处理的意图"));
        assertTrue(logged("参数为null的意图"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void webMessageIsPostedAsNotificationThatOpensTheWebPage() {
        // For type 8, the text before * becomes both the notification text and the ticker, and the
        // part after it is the url that the content intent opens; the logged custom-message line
        // is expected to end in null.
        message("8", "新品上线*http://m.decor.example/new");
        assertTrue(logged("接收到推送下来的自定义消息: null"));
        Notification notification = shadowOf(nm).getNotification(19891031);
        assertEquals("装修一本通", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("新品上线", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("新品上线", notification.tickerText.toString());
        // Only DEFAULT_SOUND is expected, so adding vibration or lights would fail this check.
        assertEquals(Notification.DEFAULT_SOUND, notification.defaults);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(YBWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://m.decor.example/new", open.getStringExtra("url"));
    }

    @Test
    public void type7IsSkippedWhileRunningOtherTypesOpenHome() {
        // Makes MainActivity the base of a running task, which is the condition the running-app
        // check looks for.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        message("7", "今日推荐*x");
        // While the app is running, type 7 posts nothing.
        assertEquals(0, shadowOf(nm).size());

        message("5", "今日推荐*x");
        Intent open = shadowOf(shadowOf(nm).getNotification(19891031).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        // cancelAll clears the type 5 notification, so the next read can only find the one from
        // the null-type message.
        nm.cancelAll();
        message(null, "今日推荐*x");
        open = shadowOf(shadowOf(nm).getNotification(19891031).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }
}
