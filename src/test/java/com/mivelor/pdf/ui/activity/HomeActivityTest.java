/*
 * Exercises Home's feedback features: a push reply that posts a notification, shows a badge and
 * opens the conversation; the back sequence, with its bottom sheet, survey dialog and double
 * press; and skipping the survey once a file was read. Home measures back presses on the real
 * clock. So startHome and back both idle the main looper and also sleep in real time. The push
 * test runs FeedbackServer on a free local port and points the app at it through the
 * feedback.server property, which finally clears.
 */
package com.mivelor.pdf.ui.activity;

import static com.mivelor.lib.feedback.ui.ConversationActivityTest.call;
import static com.mivelor.lib.feedback.ui.ConversationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mivelor.lib.feedback.service.MessagingService;
import com.mivelor.lib.feedback.ui.ConversationActivity;
import com.mivelor.lib.rating.RatingActivityTest;
import com.mivelor.pdf.R;
import com.mivelor.pdf.ReaderApp;
import com.sun.net.httpserver.HttpServer;

import feedback.server.FeedbackServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home's feedback parts: the push reply and its badge, and leaving Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Each test is a new process: its session has opened no file yet (the sandbox keeps statics). */
    @Before
    public void newSession() {
        // Without this, a file read in an earlier test would make the back tests skip the survey
        // they expect.
        ReaderApp.sessionState.entries.clear();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static HomeActivity startHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // 1000 ms of looper time lets Home finish starting. The 700 ms real sleep moves the real
        // clock past Home's window for taking a back press.
        idle(1000);
        Thread.sleep(700);
        return home;
    }

    /** A back press, then the time Home lets pass before it takes the next one (the app's clock is the real one). */
    static void back(HomeActivity home) throws InterruptedException {
        home.getOnBackPressedDispatcher().onBackPressed();
        idle(700);
        Thread.sleep(700);
    }

    /** Runs the messaging service with the intent, as Android starts it. */
    static void runService(Intent intent) {
        // create, then startCommand with start id 1, is the order Android uses to start a service.
        Robolectric.buildService(MessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushReplyPostsNotificationAndBadgeOpensConversation() throws Exception {
        // Port 0 lets the system choose a free port, which is read back to build base.
        HttpServer server = FeedbackServer.start(0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("feedback.server", base);
        try {
            HomeActivity home = startHome();
            // A new token reaches the messaging service, which stores it for the feedback requests.
            Context app = RuntimeEnvironment.getApplication();
            // A new-token intent makes the service store the token under firebase_token in
            // lib_feedback_preferences.
            runService(new Intent(FirebaseMessagingService.ACTION_MESSAGE).putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, "token-2"));
            assertEquals("token-2", app.getSharedPreferences("lib_feedback_preferences", 0).getString("firebase_token", null));

            // The local server is asked for a reply with that content, for the app to fetch once
            // the push arrives.
            call(base, "reply", "content=We+fixed+it");
            Bundle data = new Bundle();
            data.putString("type", "feedback_reply");
            // The data message carries only type feedback_reply.
            FirebaseMessaging.getInstance().send(new RemoteMessage(data));
            // The stand-in starts the service through the context Firebase was started with (the first test's app).
            runService(shadowOf((Application) FirebaseApp.getInstance().getApplicationContext()).getNextStartedService());
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is posted off the main thread, so the test waits for id 9527 and
            // then checks that it uses channel_feedback_reply.
            waitFor(() -> shadowOf(notifications).getNotification(9527) != null);
            assertEquals("channel_feedback_reply", shadowOf(notifications).getNotification(9527).getChannelId());

            // After 100 ms Home shows a badge counting one reply, plus a reply dialog whose
            // positive button opens ConversationActivity.
            idle(100);
            assertTrue(home.findViewById(R.id.home_feedback_badge_icon).isShown());
            assertEquals("1", ((TextView) home.findViewById(R.id.home_feedback_badge_text)).getText().toString());
            Dialog reply = ShadowDialog.getLatestDialog();
            assertTrue(reply.isShowing());
            reply.findViewById(R.id.dialog_positive_button).performClick();
            assertEquals(ConversationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.clearProperty("feedback.server");
            server.stop(0);
        }
    }

    @Test
    public void backClosesSheetThenAsksOnceThenNeedsTwoPresses() throws Exception {
        HomeActivity home = startHome();
        // The shared-files card opens the permission sheet. The first back closes only the sheet
        // and shows no dialog.
        home.findViewById(R.id.file_shared_card).performClick();
        idle(500);
        assertTrue(home.permissionSheet.bottomDialog.visible);
        back(home);
        assertFalse(home.permissionSheet.bottomDialog.visible);
        assertEquals(null, ShadowDialog.getLatestDialog());

        // The next back opens the survey. Submitting with nothing chosen shows the must-choose
        // toast and keeps the survey open; after issue_6 is picked, submit closes it and opens
        // ConversationActivity.
        back(home);
        Dialog survey = ShadowDialog.getLatestDialog();
        assertTrue(survey.isShowing());
        survey.findViewById(R.id.feedback_dialog_submit).performClick();
        idle(10);
        assertEquals(home.getString(R.string.toast_feedback_dialog_must_choose), ShadowToast.getTextOfLatestToast());
        assertTrue(survey.isShowing());
        survey.findViewById(R.id.issue_6_text).performClick();
        survey.findViewById(R.id.feedback_dialog_submit).performClick();
        assertFalse(survey.isShowing());
        assertEquals(ConversationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Once the survey is done, the first back only shows the double-press toast and the second
        // one finishes Home.
        back(home);
        assertEquals(home.getString(R.string.toast_double_press_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void surveyCancelClosesHome() throws Exception {
        HomeActivity home = startHome();
        back(home);
        // Cancel in the survey closes the dialog and finishes Home too.
        ShadowDialog.getLatestDialog().findViewById(R.id.feedback_dialog_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void afterAFileWasReadBackSkipsTheSurvey() throws Exception {
        // Once a file has been read in this session, the first back skips the survey and goes
        // straight to the double-press toast.
        RatingActivityTest.readAFile(temp.newFile("read.pdf"));
        HomeActivity home = startHome();
        back(home);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(home.getString(R.string.toast_double_press_to_exit), ShadowToast.getTextOfLatestToast());
    }
}
