/*
 * Robolectric tests of the web page, the must-read list and the article detail. A StandInServer is
 * started from its DATA set before each test and stopped after it, so the app's requests get known
 * replies. Helpers build fully set-up activities from intents, and appIsRunning makes MainActivity
 * look like a running task, which changes what the back handling does. Waits.waitUntil pumps the
 * main looper until the background request threads have delivered their results, and only then are
 * list or detail contents read.
 */
package com.lorvelia.yibentong;

import static com.lorvelia.Waits.waitUntil;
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
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelia.yibentong.api.To8toParameters;
import com.lorvelia.yibentong.api.To8toRequestInterfaceImp;
import com.lorvelia.yibentong.api.To8toResponseListener;
import com.lorvelia.yibentong.utile.Confing;
import com.lorvelia.zxybt.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebAndArticlesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server, so a stop made early inside a test does not carry over into
        // the next one.
        server = StandInServer.start(StandInServer.DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private YBWebActivity web(String url) {
        // setup() runs create, start and resume, so the work in onCreate has already happened when
        // the helper returns.
        return Robolectric.buildActivity(YBWebActivity.class, new Intent(app, YBWebActivity.class).putExtra("url", url))
                .setup().get();
    }

    private ArticleListActivity list(String type) {
        // typename is the title the list is expected to show.
        Intent intent = new Intent(app, ArticleListActivity.class).putExtra("type", type).putExtra("typename", "设计篇");
        return Robolectric.buildActivity(ArticleListActivity.class, intent).setup().get();
    }

    private void assertHomeStarted() {
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private void appIsRunning() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        // setTasks replaces the shadow's list of running tasks, so this is the only task seen.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void webPageCancelsThePushNotificationAndLoadsItsUrl() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted under MyReceiver.notid first, so the size check below shows
        // that opening the page cancels it.
        nm.notify(MyReceiver.notid, new Notification());
        YBWebActivity activity = web("http://m.decor.example/bidu");
        assertEquals(0, shadowOf(nm).size());
        WebView webView = activity.findViewById(R.id.mywebView);
        assertEquals("http://m.decor.example/bidu", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void weChatLinkWithoutWeChatToasts() {
        // A url like this must be treated as a WeChat link; with no WeChat package installed, the
        // page must toast instead.
        web("http://weixin.example/r/ybt");
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageJavaScriptOpensTheMustReadListOfItsType() throws Exception {
        YBWebActivity activity = web("http://m.decor.example/bidu");
        // The bridge is looked up under the name "Android". calljava must carry
        // @JavascriptInterface, because newer Android versions hide unannotated methods from page
        // JavaScript.
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.mywebView)).getJavascriptInterface("Android");
        Method calljava = bridge.getClass().getMethod("calljava", int.class);
        assertTrue(calljava.isAnnotationPresent(JavascriptInterface.class));
        // Code 10003 is expected to open list type "3" named 设计篇 and to finish the web page.
        calljava.invoke(bridge, 10003);

        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("3", list.getStringExtra("type"));
        assertEquals("设计篇", list.getStringExtra("typename"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webBackButtonOpensHomeOnlyWhenTheAppIsNotRunning() {
        YBWebActivity activity = web("http://m.decor.example/bidu");
        // A key other than back must start nothing.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The left title button acts as back: with no running MainActivity task, it opens home and
        // finishes.
        activity.findViewById(R.id.btn_left).performClick();
        assertHomeStarted();
        assertTrue(activity.isFinishing());

        appIsRunning();
        // After appIsRunning, the same click starts nothing.
        web("http://m.decor.example/bidu").findViewById(R.id.btn_left).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void listShowsTheTitlesOfItsTypeAndAnItemOpensItsDetail() throws Exception {
        ArticleListActivity activity = list("3");
        ListView listView = activity.findViewById(R.id.articlelist);
        // The server's data is expected to give two entries of type 3, and the progress view must
        // be hidden once they load.
        waitUntil(() -> listView.getAdapter().getCount() == 2);
        assertEquals("设计篇", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mprogress).getVisibility());

        // populateItems lays out the rows so that getChildAt returns real views.
        shadowOf(listView).populateItems();
        assertEquals("小户型的设计要点", ((TextView) listView.getChildAt(0)).getText().toString());
        // Clicking position 1 must pass that article's title and kid to ArticleDetailActivity.
        shadowOf(listView).performItemClick(1);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("厨房动线怎么设计", detail.getStringExtra("title"));
        assertEquals("302", detail.getStringExtra("kid"));
    }

    @Test
    public void listToastsAfterItsRetriesWhenTheServerIsDown() throws Exception {
        // With the server stopped every request fails, so the toast appears only after the request
        // helper gives up, and the progress view must be hidden by then.
        server.stop();
        ArticleListActivity activity = list("3");
        waitUntil(() -> "您的网络不佳，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.mprogress).getVisibility());
    }

    @Test
    public void failedPostIsRetriedAsPost() throws Exception {
        List<String> methods = new CopyOnWriteArrayList<>();
        // Port 0 picks a free port. The handler records each HTTP method, answers the first
        // request with 500 and every later one with 200 and body {}.
        HttpServer flaky = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        flaky.createContext("/", exchange -> {
            methods.add(exchange.getRequestMethod());
            exchange.sendResponseHeaders(methods.size() == 1 ? 500 : 200, 2);
            exchange.getResponseBody().write("{}".getBytes("UTF-8"));
            exchange.close();
        });
        flaky.start();
        // The test relies on http.proxyPort sending the app's HTTP traffic to this server.
        System.setProperty("http.proxyPort", String.valueOf(flaky.getAddress().getPort()));
        To8toParameters params = new To8toParameters();
        params.addParam("url", Confing.artlisturl);
        params.addParam("requestype", "post");
        List<JSONObject> responses = new CopyOnWriteArrayList<>();
        new To8toRequestInterfaceImp().dorequest(params, new To8toResponseListener() {
            @Override
            public void onComplete(JSONObject response, String tag) {
                responses.add(response);
            }

            @Override
            public void onException(Exception e, String tag) {
            }
        }, app, "");
        // One completed response after a failed first attempt shows that a retry happened, and
        // both recorded methods must be POST.
        waitUntil(() -> responses.size() == 1);
        flaky.stop(0);
        assertEquals(Arrays.asList("POST", "POST"), methods);
    }

    @Test
    public void listBackOpensHomeWhenTheAppIsNotRunning() throws Exception {
        ArticleListActivity activity = list("3");
        // Back on the list must also open home when the app is not running.
        activity.onBackPressed();
        assertHomeStarted();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailShowsTheTitleAndTheContentOfItsKid() throws Exception {
        // kid 301 is expected to fetch the content checked below from the server's data.
        Intent intent = new Intent(app, ArticleDetailActivity.class).putExtra("title", "小户型的设计要点").putExtra("kid", "301");
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals("小户型的设计要点", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        TextView content = activity.findViewById(R.id.content_tv);
        waitUntil(() -> content.getText().toString().equals("少做隔断，多用浅色和镜面，让空间显得更开阔。"));
    }
}
