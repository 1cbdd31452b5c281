/*
 * Drives activities through Robolectric lifecycles and moves the system clock to check the
 * background timeout. away() puts the current screen in the background, lets queued main-thread
 * work run, advances the clock and brings the screen back. The test measures one gap just under
 * three hours and one just over.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mivelor.pdf.ui.activity.AboutActivity;
import com.mivelor.pdf.ui.activity.HomeActivity;
import com.mivelor.pdf.ui.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** Back after more than 3 h in the background, every screen closes and Home starts the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.mivelor.lib.common.app") // its clock is Robolectric's
public class BackgroundTimerTest {

    /** The app goes to the background for the time given, then the screen comes back. */
    private static void away(ActivityController<?> screen, Duration time) {
        screen.pause().stop();
        // Idling the main looper lets lifecycle work posted with a delay run, so the process
        // counts as in the background before the clock jumps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowSystemClock.advanceBy(time);
        screen.restart().resume();
    }

    @Test
    public void onlyMoreThanThreeHoursAwayClosesEveryScreenAndStartsTheSplash() {
        // Android creates the manifest's providers (ProcessLifecycleOwner's) as the process starts;
        // Robolectric creates one when it is asked for.
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.mivelor.pdf.lifecycle-process").close();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Home is paused before About is set up and stopped after it, the order Android uses when
        // one screen opens on top of another.
        home.pause();
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        home.stop();

        // 170 minutes stays under the 180-minute limit, so neither screen finishes; the 181
        // minutes of the second round go over it.
        away(about, Duration.ofMinutes(170));
        assertFalse(about.get().isFinishing() || home.get().isFinishing());

        away(about, Duration.ofMinutes(181));
        assertTrue(about.get().isFinishing());
        assertTrue(home.get().isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
