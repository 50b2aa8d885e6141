/*
 * Checks that the manifest's application is a MainApplication returned by both singleton getters.
 * It also checks that Confing.appsource reads "other" at first and becomes "ybt_official" only
 * after the main looper has run for two seconds.
 */
package com.lorvelia.zxybt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvelia.yibentong.To8toApplication;
import com.lorvelia.yibentong.utile.Confing;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestStartsOneApplicationThatMapsItsChannelToAppsource() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, To8toApplication.getInstance());
        assertSame(app, MainApplication.getContext());

        assertEquals("other", Confing.appsource);
        // The appsource change only shows once the looper clock moves forward, so reading it
        // before this idle still gives "other".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("ybt_official", Confing.appsource);
    }
}
