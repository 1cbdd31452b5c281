/*
 * Handles an image Uri picked for the feedback conversation. The picked content is streamed into a
 * new file under the app's files directory. A user message pointing at that file is then added to
 * the conversation's adapter and scrolled into view, and an upload task is started for it. target
 * must be the ConversationActivity; kind is stored, but every result is handled the same way.
 */
package callbacks;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.feedback.conversation.FeedbackUploadCallback;
import app.task.ActionTask;

import com.mivelor.lib.feedback.data.Feedback;
import com.mivelor.lib.feedback.data.Source;
import com.mivelor.lib.feedback.ui.ConversationActivity;
import com.mivelor.pdf.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.UUID;

/**
 * The result of a picker the screens launch. Kind 26: the image picked in the feedback
 * conversation is copied into the app's files and becomes a new user message, then it is uploaded;
 * the message gets the upload's address (FeedbackUploadCallback).
 */
public final class ResultCallback implements ActivityResultCallback<Uri> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Uri uri) {
        ConversationActivity activity = (ConversationActivity) this.target;
        // No image when the picker was left without a choice.
        if (uri == null) {
            return;
        }
        File folder = new File(activity.getFilesDir(), "feedback/attachments");
        // A random name for each pick keeps two images from overwriting each other, whatever their
        // source names were.
        File file = new File(folder, UUID.randomUUID() + ".jpg");
        folder.mkdirs();
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream and the copy stops there; each write covers
            // only the n bytes that read filled.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // When opening or copying fails, no message is added and nothing is uploaded.
            activity.showToast(R.string.lib_feedback_toast_network_failure, false);
            return;
        }
        long now = System.currentTimeMillis();
        // The message has empty text and the local file path as its attachment, with the same
        // moment stored both as a Date and as milliseconds.
        Feedback feedback = new Feedback(0, UUID.randomUUID().toString(), Source.USER, "", file.getPath(), new Date(now), now, true, false);
        activity.adapter.addFeedback(feedback);
        activity.scrollToBottom(true);
        // The upload starts after the message is already in the adapter, and its callback is
        // handed the same Feedback object that the list shows.
        new ActionTask(file, 6, new FeedbackUploadCallback(activity, feedback)).invoke();
    }
}
