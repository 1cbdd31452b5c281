/*
 * A one-argument callback that receives a string result, with the constructor's argument order
 * setting the mode. Mode 0 (activity first) submits the feedback to the repository together with a
 * LambdaTask that carries the string. Mode 1 (feedback first) clears the sync flag; on a null
 * string it shows a network-failure toast and refreshes that item, and otherwise it passes the
 * string to ConversationActivity.sendFeedback.
 */
package app.feedback.conversation;

import com.mivelor.lib.feedback.data.Feedback;
import com.mivelor.lib.feedback.ui.ConversationActivity;
import com.mivelor.pdf.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedbackUploadCallback extends Lambda implements Function1 {

    public final Feedback feedback;
    public final ConversationActivity activity;
    public final int mode;

    public FeedbackUploadCallback(Feedback feedback, ConversationActivity conversationActivity) {
        super(1);
        this.mode = 1;
        this.feedback = feedback;
        this.activity = conversationActivity;
    }

    public FeedbackUploadCallback(ConversationActivity conversationActivity, Feedback feedback) {
        super(1);
        this.mode = 0;
        this.activity = conversationActivity;
        this.feedback = feedback;
    }

    public final void onUploadResult(String str) {
        switch (this.mode) {
            case 0:
                activity.feedbackManager.getRepository().submit(feedback, new LambdaTask(feedback, activity, str));
                break;
            default:
                // Sync is cleared before either branch runs, so the flag ends up false whether or
                // not a string arrived.
                feedback.setSync(false);
                if (str == null) {
                    activity.showToast(R.string.lib_feedback_toast_network_failure, false);
                    activity.adapter.refreshFeedback(feedback);
                } else {
                    ConversationActivity.sendFeedback(feedback, activity, str);
                }
                break;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The argument is cast to String, so a non-String argument throws
                // ClassCastException here.
                onUploadResult((String) obj);
                break;
            default:
                onUploadResult((String) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
