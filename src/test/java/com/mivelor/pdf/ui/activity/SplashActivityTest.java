/*
 * Checks the per-day counter behind the interstitial cap by reading a shared-preference int whose
 * key carries today's date stamp, and by counting load lines in the Robolectric log. Three direct
 * loads each raise the counter by one and log one load. Building SplashActivity then raises the
 * counter to 4 but logs nothing more. Once the main looper has been run forward, Home must have
 * been started.
 */
package com.mivelor.pdf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.ui.ScreenUtils;
import checks.CheckUtils;
import com.mivelor.pdf.ReaderApp;
import util.AppUtils;

/** The interstitial's daily cap; the splash then stops waiting and opens Home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static String countKey() {
        // One key per date stamp, so each day's count starts again from the default of 0 given to
        // getIntPref.
        return "ads_interstitial_ad_load_count_" + ScreenUtils.getDateStamp();
    }

    private static long loadsLogged() {
        // ShadowLog keeps earlier lines under the same tag, so the test compares against a count
        // taken first rather than assuming zero.
        return ShadowLog.getLogsForTag(AppUtils.TAG).stream().filter(l -> l.msg.startsWith("audience_interstitial loading from")).count();
    }

    private static void idle(long millis) {
        // Runs the main looper's clock forward by millis and runs every task that falls due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theDailyCapStopsTheFourthLoadAndTheSplashStopsWaiting() {
        long before = loadsLogged();
        for (int i = 1; i <= 3; i++) {
            ReaderApp.adManager.adLoader.load(RuntimeEnvironment.getApplication(), null);
            assertEquals(i, CheckUtils.getIntPref(0, countKey()));
        }
        assertEquals(before + 3, loadsLogged());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The fourth attempt still raises the counter, even though the log shows no fourth load.
        assertEquals(4, CheckUtils.getIntPref(0, countKey()));
        assertEquals(before + 3, loadsLogged());
        // 2500 ms of looper time is enough for the splash to stop waiting and start Home.
        idle(2500);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
