/*
 * Drives the rating prompt end to end under Robolectric. prompt() builds Home, drains every
 * started intent and keeps the last one aimed at RatingActivity. open() builds the dialog from
 * that intent and lets it settle. Each test writes the stored values through AppUtils before
 * calling prompt(): the valid-user flag, install time, previous prompt time and shown count. It
 * then reads those values back after taps. prompt() also fills the shared home field, so it must
 * run before a test pauses Home or reads the activities Home started.
 */
package com.mivelor.lib.rating;

import static com.mivelor.lib.feedback.ui.ConversationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.files.PdfFiles;
import com.mivelor.lib.feedback.ui.ConversationActivity;
import com.mivelor.pdf.R;
import com.mivelor.pdf.reader.ReaderActivity;
import com.mivelor.pdf.ui.activity.HomeActivity;

import data.DatabaseManager;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import util.AppUtils;

/** Home's rating prompt rules and the rating dialog. */
@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {
    /**
     * One day in milliseconds, used to backdate the stored times. The tests show that two days
     * back is enough for the first ask, and six days back is enough for the next one.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    /**
     * A fresh folder per test for the PDF that readAFile writes; JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Home from the latest prompt() call; each call replaces it. Later steps resume it, or read
     * from its shadow the conversation the dialog starts.
     */
    private ActivityController<HomeActivity> home;

    /**
     * Runs the main looper's queued and delayed tasks for the given span of Robolectric's clock,
     * so posted work and animations fire without real waiting.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts Home as the splash does; returns the rating dialog's intent when Home asked for it, else null. */
    Intent prompt() {
        // setup() takes Home through create, start and resume. The 400 ms idle then lets posted
        // work run before the started intents are read.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle(400);
        Intent rating = null;
        // Drains the whole started-activity queue, so intents from readAFile or an earlier prompt
        // never carry into the next call. If several RatingActivity intents are queued, the last
        // one wins.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(RatingActivity.class.getName())) {
                rating = next;
            }
        }
        return rating;
    }

    /** The dialog once its stars have come in and it takes taps and back. */
    static ActivityController<RatingActivity> open(Intent intent) {
        ActivityController<RatingActivity> dialog = Robolectric.buildActivity(RatingActivity.class, intent).setup();
        // 2500 ms covers the stars coming in and the two-second lock on back that
        // backCancelsOnlyAfterTwoSeconds checks.
        idle(2500);
        return dialog;
    }

    /** Opens a one-page PDF in the reader, as the lists open a file, and waits until it is shown. */
    public static void readAFile(File pdf) throws Exception {
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            // The file is complete on disk before the reader is started on it.
            document.save(pdf);
        }
        // registerFile stores the file in the database, and readerIntent builds the lists' intent
        // from the record it returns.
        Robolectric.buildActivity(ReaderActivity.class, PdfFiles.readerIntent(DatabaseManager.registerFile(pdf, null))).setup();
        // The reader sets user_valid once the file is shown. Waiting on that flag is how the
        // helper knows the page is up. It is the same flag validUserInstalledDaysAgo sets
        // directly.
        waitFor(() -> AppUtils.getBoolean("user_valid"));
    }

    /** A user who has read a file in the reader, installed two days ago. */
    static void validUserInstalledDaysAgo() {
        AppUtils.putBoolean("user_valid", true);
        // Backdated two days so the install-age rule passes. Without it, prompt() returns null, as
        // in the first assertion of the first test.
        AppUtils.putLong("lib_rating_install_time", System.currentTimeMillis() - 2 * DAY);
    }

    @Test
    public void homeAsksAfterTheInstallDaysThenWaitsBetweenPromptsAndStopsAtTheMost() throws Exception {
        readAFile(temp.newFile("read.pdf"));
        // Installed today: too new to be asked.
        assertNull(prompt());

        // With the install two days back, Home asks for the dialog with its config extra and the
        // shown count becomes 1. An immediate second prompt() then returns null, because the
        // previous prompt time is now.
        AppUtils.putLong("lib_rating_install_time", System.currentTimeMillis() - 2 * DAY);
        assertTrue(prompt().hasExtra("arg_rater_config"));
        assertEquals(1, AppUtils.getInt(0, "lib_rating_shown_count"));
        assertNull(prompt());

        // Moving the previous prompt six days back lets a second prompt through.
        AppUtils.putLong("lib_rating_previous_time", System.currentTimeMillis() - 6 * DAY);
        assertNotNull(prompt());
        // With the shown count at 10, even a six-day gap gives no prompt, so 10 is at or past the
        // most prompts allowed.
        AppUtils.putInt(10, "lib_rating_shown_count");
        AppUtils.putLong("lib_rating_previous_time", System.currentTimeMillis() - 6 * DAY);
        assertNull(prompt());
    }

    @Test
    public void fiveStarsRecordTheRatingAndLeaveForTheStore() {
        validUserInstalledDaysAgo();
        // The dialog is built from Home's own intent; this also sets home for the pause and resume
        // below.
        RatingActivity rating = open(prompt()).get();
        rating.findViewById(R.id.rating_empty_5).performClick();
        assertEquals(rating.getString(R.string.lib_rating_dialog_button_good), rating.binding.ratingButton.getText().toString());
        // The click goes to the button's first child view, not to the button itself.
        rating.binding.ratingButton.getChildAt(0).performClick();
        // Five stars start a VIEW of the store page for the app's package. Both store flags are
        // already set when this is checked, and the dialog is finishing 400 ms later.
        assertEquals(Uri.parse("market://details?id=com.mivelor.pdf"), shadowOf(rating).getNextStartedActivity().getData());
        assertTrue(AppUtils.getBoolean("lib_rating_completed") && AppUtils.getBoolean("lib_is_store_rated"));
        idle(400);
        assertTrue(rating.isFinishing());

        // Back from the store at once: not counted as rated; the user may get the in-app review.
        home.pause().resume();
        assertFalse(AppUtils.getBoolean("lib_rating_completed"));
        assertTrue(AppUtils.getBoolean("lib_rating_is_candidate"));
    }

    @Test
    public void withoutAStoreAppFiveStarsOpenTheStorePage() {
        // With checkActivities on, Robolectric throws for any intent that no activity resolves.
        // The store scheme therefore fails, and only the web intent registered below can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mivelor.pdf"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // Built directly with the config extra, since Home plays no part in this test.
        RatingActivity rating = open(new Intent(RuntimeEnvironment.getApplication(), RatingActivity.class)
                .putExtra("arg_rater_config", core.AppHolder.ratingSettings().getConfig())).get();
        rating.findViewById(R.id.rating_empty_5).performClick();
        rating.binding.ratingButton.getChildAt(0).performClick();
        // The started intent carries the registered web data, so the dialog fell back to the web
        // page after the store intent failed.
        assertEquals(web.getData(), shadowOf(rating).getNextStartedActivity().getData());
    }

    @Test
    public void fewerStarsOpenTheConversation() {
        validUserInstalledDaysAgo();
        RatingActivity rating = open(prompt()).get();
        // Two stars: after the 1 s idle, the first two solid stars are fully opaque and the other
        // three stay at alpha 0.
        rating.findViewById(R.id.rating_empty_2).performClick();
        idle(1000);
        for (int i = 0; i < 5; i++) {
            assertEquals(i < 2 ? 1f : 0f, rating.solidStars.get(i).getAlpha(), 0f);
        }
        // A touch on the blank card below the stars moves the cover off the message and its button.
        TextView message = rating.binding.ratingMessage;
        // The touch lands 5 px inside the message's top-left corner in window coordinates, where
        // the blank card lies at this point.
        int[] at = new int[2];
        message.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one down time and go through the decor view, so the window's real
            // touch routing decides which view gets them.
            rating.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 5, at[1] + 5, 0));
        }
        idle(400);
        Rect cover = new Rect();
        // The dialog body is the cover. The message and the button must both be visible and must
        // not overlap it.
        rating.binding.ratingDialogBody.getGlobalVisibleRect(cover);
        for (View shown : new View[] {message, rating.binding.ratingButton}) {
            Rect rect = new Rect();
            assertTrue(shown.getGlobalVisibleRect(rect) && !Rect.intersects(cover, rect));
        }
        assertEquals(rating.getString(R.string.lib_rating_dialog_message_bad), message.getText().toString());
        assertEquals(rating.getString(R.string.lib_rating_dialog_button_bad), rating.binding.ratingButton.getText().toString());
        // The bad-rating button finishes the dialog at once, marks the rating completed without a
        // store rating, and records the conversation start on Home.
        rating.binding.ratingButton.getChildAt(0).performClick();
        assertTrue(rating.isFinishing());
        assertTrue(AppUtils.getBoolean("lib_rating_completed"));
        assertFalse(AppUtils.getBoolean("lib_is_store_rated"));
        assertEquals(ConversationActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backCancelsOnlyAfterTwoSeconds() {
        // Built without idling, so the first back press falls inside the two-second lock.
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, new Intent(RuntimeEnvironment.getApplication(), RatingActivity.class)
                .putExtra("arg_rater_config", core.AppHolder.ratingSettings().getConfig())).setup().get();
        rating.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(rating.isFinishing());
        // After 2000 ms the lock has run out, and the same back press finishes the dialog.
        idle(2000);
        rating.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(rating.isFinishing());
    }
}
