/*
 * Runs a whole feedback conversation against a local HTTP server: sending text, receiving a
 * support reply, attaching an image whose first upload fails, and repeated text-plus-image rounds.
 * The server's address and a storage folder are passed through system properties that stopServer()
 * clears. waitFor() drives the main looper while background jobs work, call() posts forms to the
 * server to reply or to read its contents, and readAll() reads the local message store. Each check
 * waits for a condition rather than a fixed time, since the work finishes on other threads.
 */
package com.mivelor.lib.feedback.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivelor.lib.feedback.data.Feedback;
import com.mivelor.pdf.R;
import com.sun.net.httpserver.HttpServer;

import feedback.server.FeedbackServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The conversation against the local feedback server, with the app started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the bound address.
        server = FeedbackServer.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("feedback.server", base);
    }

    @After
    public void stopServer() {
        // System properties outlive a test in the same JVM, so both are cleared; stop(0) closes
        // the server without waiting.
        System.clearProperty("feedback.server");
        System.clearProperty("firebase.storage.dir");
        server.stop(0);
    }

    /** Runs the main looper until the condition holds (the jobs work on other threads too). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 100 ms looper time and 20 ms sleep; the final assertion fails the
        // test if the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Calls the feedback server as its support side or as a reader of what it holds. */
    public static String call(String base, String call, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "/api/feedback/" + call).openConnection();
            // Enabling output makes HttpURLConnection send a POST with the form as its body.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, including an error status raised by getInputStream, becomes unchecked
            // so call() can be used inside a BooleanSupplier.
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(File file) {
        try {
            // Checked exceptions are wrapped for the same reason as in call().
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static View row(ConversationActivity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.conversation_feedback_recycler);
        // The row must be laid out, or findViewHolderForAdapterPosition returns null.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void conversation() throws Exception {
        // The app's start stores the two welcome messages.
        File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "feedback/lib_feedback_db");
        // The store holds one record per line, so two lines mean both welcome messages are
        // written.
        waitFor(() -> db.length() > 0 && new String(readAll(db), StandardCharsets.UTF_8).split("\n").length == 2);
        ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class).setup();
        ConversationActivity activity = controller.get();
        waitFor(() -> activity.adapter.getItemCount() == 2);

        activity.actionBar.inputField.setText("   ");
        activity.findViewById(R.id.bottom_actionbar_read_submit).performClick();
        // Three spaces count as empty, so the submit gives a toast and adds no item.
        assertEquals(activity.getString(R.string.lib_feedback_toast_cant_submit_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.adapter.getItemCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        activity.actionBar.inputField.setText("The pages scroll slowly");
        activity.findViewById(R.id.bottom_actionbar_read_submit).performClick();
        // Success is judged by the server holding the text, read back through list_all.
        waitFor(() -> call(base, "list_all", "").contains("The pages scroll slowly"));

        // The form is URL-encoded, so Thanks%2C+fixed arrives as 'Thanks, fixed'. Pausing and
        // resuming makes the screen fetch it as the fourth item, after the two welcome messages
        // and the user's text.
        call(base, "reply", "content=Thanks%2C+fixed");
        controller.pause().resume();
        waitFor(() -> activity.adapter.getItemCount() == 4 && activity.adapter.feedbacks.get(3).getContent().equals("Thanks, fixed"));

        // An image whose upload fails shows the retry button; the retry uploads it and sends its address.
        File image = temp.newFile("page.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The storage property points at a regular file rather than a folder, which makes this
        // upload fail.
        System.setProperty("firebase.storage.dir", image.getPath());
        activity.findViewById(R.id.bottom_actionbar_read_attach).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor(() -> activity.getString(R.string.lib_feedback_toast_network_failure).equals(ShadowToast.getTextOfLatestToast()));
        Feedback attachment = activity.adapter.feedbacks.get(4);
        waitFor(() -> row(activity, 4, R.id.feedback_warning_icon).isShown());

        // A real folder for the retry, so the upload succeeds and the content becomes a file:
        // address.
        System.setProperty("firebase.storage.dir", temp.newFolder("storage").getPath());
        row(activity, 4, R.id.feedback_warning_button).performClick();
        waitFor(() -> attachment.getContent().startsWith("file:") && call(base, "list_all", "").contains(attachment.getContent()));
        assertTrue(new File(Uri.parse(attachment.getContent()).getPath()).isFile());

        row(activity, 4, R.id.feedback_user_attachment).performClick();
        assertTrue(activity.findViewById(R.id.conversation_attachment_view).isShown());
        // Tapping the attachment opens the full view, and tapping its mask closes it.
        activity.findViewById(R.id.conversation_attachment_mask).performClick();
        assertTrue(!activity.findViewById(R.id.conversation_attachment_view).isShown());

        // Texts with a picture attached right after: each message is stored once, synced, and sent once.
        for (int i = 0; i < 3; i++) {
            activity.actionBar.inputField.setText("Round " + i);
            activity.findViewById(R.id.bottom_actionbar_read_submit).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            activity.findViewById(R.id.bottom_actionbar_read_attach).performClick();
            picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            // The screen is paused while the picker result arrives and resumed afterwards, as when
            // Android stops it behind the picker.
            controller.pause();
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
            controller.resume();
            waitFor(() -> activity.actionBar.inputField.getText().length() == 0);
        }
        waitFor(() -> {
            String stored = new String(readAll(db), StandardCharsets.UTF_8);
            // Eight user records split into nine pieces: one text and one image from earlier, plus
            // text and image for each of three rounds. No record may still be unsynced.
            return stored.split("\"source\":\"user\"").length == 9 && !stored.contains("\"sync\":false");
        });
        String all = call(base, "list_all", "");
        // Four file: contents (the retried image and one per round) split into five pieces; each
        // round's text splits into two, so the server got it exactly once.
        assertEquals(5, all.split("\"content\":\"file:").length);
        for (int i = 0; i < 3; i++) {
            assertEquals(2, all.split("Round " + i).length);
        }

        activity.findViewById(R.id.conversation_titlebar_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());
    }
}
