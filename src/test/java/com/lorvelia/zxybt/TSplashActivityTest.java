package com.lorvelia.zxybt;

import static com.lorvelia.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TSplashActivityTest {
    private static final String AD_URL = "http://img.decorhub.example/ad/ad.png";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences sp = app.getSharedPreferences("shanpin_ad", Context.MODE_PRIVATE);
    private final File saved = new File(Environment.getExternalStorageDirectory(), "zxybtcache/ybtlaunch.png");
    private StandInServer server;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void setImei() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    private static int shownResId(TSplashActivity splash) {
        ImageView imageView = splash.findViewById(R.id.iv_splash);
        return shadowOf(imageView.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void savesTheAdShowsItNextTimeAndOpensHomeAfterThreeSeconds() throws Exception {
        server = StandInServer.start(StandInServer.DATA);
        setImei();
        TSplashActivity splash = Robolectric.buildActivity(TSplashActivity.class).setup().get();
        assertEquals(R.mipmap.launch, shownResId(splash));
        assertTrue(splash.registUrl.endsWith("&appversion=2.5.2&imei=860000000000001"));

        waitUntil(() -> saved.length() > 0);
        assertEquals(AD_URL, sp.getString("shanpin_ad", null));

        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        TSplashActivity next = Robolectric.buildActivity(TSplashActivity.class).setup().get();
        ImageView imageView = next.findViewById(R.id.iv_splash);
        assertTrue(imageView.getDrawable() instanceof BitmapDrawable);
        assertNotEquals(R.mipmap.launch, shownResId(next));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadableCachedAdShowsTheLaunchImage() throws Exception {
        server = StandInServer.start(StandInServer.DATA);
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), new byte[0]);
        sp.edit().putString("shanpin_ad", AD_URL).commit();
        assertEquals(R.mipmap.launch, shownResId(Robolectric.buildActivity(TSplashActivity.class).setup().get()));
    }

    @Test
    public void emptyAdListResetsTheCachedAd() throws Exception {
        File data = File.createTempFile("data", ".json");
        Files.write(data.toPath(), "{\"ads\": [], \"articles\": []}".getBytes("UTF-8"));
        server = StandInServer.start(data.getPath());
        setImei();
        sp.edit().putString("shanpin_ad", AD_URL).commit();

        Robolectric.buildActivity(TSplashActivity.class).setup();
        waitUntil(() -> "default".equals(sp.getString("shanpin_ad", null)));
    }

    @Test
    public void errorCodeSavesNothing() throws Exception {
        server = StandInServer.start(StandInServer.DATA);
        Robolectric.buildActivity(TSplashActivity.class).setup();
        waitUntil(() -> ShadowLog.getLogsForTag("LPC").stream().anyMatch(l -> l.msg.startsWith("registAd error")));
        assertFalse(sp.contains("shanpin_ad"));
        assertFalse(saved.exists());
    }
}
