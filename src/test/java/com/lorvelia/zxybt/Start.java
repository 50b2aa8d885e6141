/*
 * Walks through the app's real start once and prints what happens instead of asserting anything.
 * It gives the device an IMEI, launches the manifest's launcher activity and reports which splash
 * image it shows. It then waits until the ad image is saved to external storage, and after three
 * more seconds reports which activity opens next.
 */
package com.lorvelia.zxybt;

import static com.lorvelia.Waits.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Starts the app under Robolectric as Android would: the manifest's application, then its launcher activity,
 * with the stand-in server answering the app's hosts. Not part of the test run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(StandInServer.DATA);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // the device's part: a phone with an IMEI that the app may read
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Permission plus device id let any IMEI read during start succeed.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");

        // The launcher is taken from the manifest rather than named, so the run follows whichever
        // activity the manifest marks.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        ImageView image = splash.findViewById(R.id.iv_splash);
        // The drawable's source resource tells the bundled launch image apart from an ad image
        // loaded from a file.
        System.out.println("splash shows: " + (shadowOf(image.getDrawable()).getCreatedFromResId() == R.mipmap.launch
                ? "the launch image (mipmap/launch)" : "the saved ad image"));

        File saved = new File(Environment.getExternalStorageDirectory(), "zxybtcache/ybtlaunch.png");
        // Blocks until the saved file has content, pumping the main looper meanwhile, and fails
        // after Waits' 15 s limit.
        waitUntil(() -> saved.length() > 0);
        System.out.println("ad image saved for the next start: "
                + splash.getSharedPreferences("shanpin_ad", Context.MODE_PRIVATE).getString("shanpin_ad", null));

        // Moving the looper clock three seconds forward lets the splash's delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("after 3 s it opens: " + shadowOf(app).getNextStartedActivity().getComponent().getClassName()
                + (splash.isFinishing() ? ", and the splash finishes" : ""));
        server.stop();
    }
}
