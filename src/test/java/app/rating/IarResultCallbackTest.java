/*
 * Starts Home repeatedly with different stored rating state and checks which review results it
 * logs and stores. startHome() gives the screen time to finish work running on other threads,
 * collects the values of cta_rating events, and clears the log so the next start is read on its
 * own. candidateSince() marks the user as a rating candidate from a given date.
 */
package app.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ui.ScreenUtils;

import com.mivelor.pdf.ShadowReviewManagerFactory;
import com.mivelor.pdf.ui.activity.HomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import util.AppUtils;

/** Home's in-app review for a user who came back from the store at once (a candidate). */
@RunWith(RobolectricTestRunner.class)
public class IarResultCallbackTest {

    /** Starts Home as the splash does and returns the rating results it recorded. */
    static List<String> startHome() throws InterruptedException {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Each of the 20 rounds gives 100 ms of main-looper time plus 20 ms of real sleep, 2 s of
        // looper time in all, so work posted back from other threads gets run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        List<String> results = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("cta_rating ")) {
                // Keeps the text after the first '=', so a message 'cta_rating x=IAR_SKIP' gives
                // IAR_SKIP.
                results.add(item.msg.substring(item.msg.indexOf('=') + 1));
            }
        }
        ShadowLog.reset();
        return results;
    }

    static void candidateSince(String date) {
        AppUtils.putBoolean("lib_rating_is_candidate", true);
        AppUtils.putString("lib_rating_candidate_date", date);
    }

    @Test
    @Config(shadows = ShadowReviewManagerFactory.class, instrumentedPackages = "com.google.android.play.core.review")
    public void reviewFlowOutcomeIsRecorded() throws Exception {
        candidateSince("2000-01-01");
        // The review flow ran, but Play's dialog was never seen on top: skipped, not rated.
        assertEquals(List.of("IAR_REQUESTED", "IAR_SKIP"), startHome());
        // One request is counted and dated today, but the rating stays incomplete because it was
        // skipped.
        assertEquals(1, AppUtils.getInt(0, "lib_iar_request_count"));
        assertEquals(ScreenUtils.today(), AppUtils.getString("lib_iar_requested_date", null));
        assertFalse(AppUtils.getBoolean("lib_rating_completed"));
    }

    @Test
    public void atMostThreeRequests() throws Exception {
        candidateSince("2000-01-01");
        AppUtils.putInt(2, "lib_iar_request_count");
        // Without Play's review service the request fails, and that is recorded too.
        assertEquals(List.of("IAR_REQUESTED", "IAR_ERROR"), startHome());
        assertEquals(List.of(), startHome());

        // With the request date moved into the past, the same-day case no longer applies, so the
        // empty result comes from the count alone; the count stays at 3 and both completion flags
        // are set.
        AppUtils.putString("lib_iar_requested_date", "2000-01-02");
        assertEquals(List.of(), startHome());
        assertEquals(3, AppUtils.getInt(0, "lib_iar_request_count"));
        assertTrue(AppUtils.getBoolean("lib_rating_completed") && AppUtils.getBoolean("lib_is_iar_rated"));
    }
}
