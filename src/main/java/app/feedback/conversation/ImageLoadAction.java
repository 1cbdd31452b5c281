/*
 * Applies a loaded bitmap to a feedback row. Kind 0, set by the first constructor, shows the
 * bitmap in the reply attachment view. Kind 1, set by the second constructor, passes it to the
 * holder's bindFeedback. invoke runs applyBitmap and returns Unit, so the action works wherever a
 * Function0 is expected. Both paths mark the feedback's remote attachment as loaded and scroll to
 * the bottom only the first time.
 */
package app.feedback.conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mivelor.lib.feedback.data.Feedback;
import com.mivelor.lib.feedback.ui.ConversationActivity;
import ui.ViewUtils;

public final class ImageLoadAction extends Lambda implements Function0 {
    public final int kind;
    public final ConversationActivity activity;
    public final Bitmap bitmap;
    public final Feedback feedback;
    public final FeedbackViewHolder holder;

    /**
     * This constructor sets kind 0. The two constructors differ only in the order of the bitmap
     * and feedback parameters, and that order is what picks the kind.
     */
    public ImageLoadAction(FeedbackViewHolder feedbackViewHolder, Bitmap bitmap, Feedback feedback, ConversationActivity conversationActivity) {
        super(0);
        this.kind = 0;
        this.holder = feedbackViewHolder;
        this.bitmap = bitmap;
        this.feedback = feedback;
        this.activity = conversationActivity;
    }

    private static final void bindUserAttachment(FeedbackViewHolder holder, Bitmap bitmap, ConversationActivity activity, Feedback feedback) {
        holder.bindFeedback(feedback, bitmap, null);
        // The loaded flag makes the scroll to the bottom happen once per feedback, not on every
        // rebind.
        if (!feedback.isRemoteAttachmentLoaded()) {
            feedback.setRemoteAttachmentLoaded(true);
            activity.scrollToBottom(true);
        }
    }

    private static final void showReplyAttachment(FeedbackViewHolder holder, Bitmap bitmap, Feedback feedback, ConversationActivity activity) {
        ImageView imageView = holder.replyAttachment;
        holder.fitImageSize(bitmap, imageView);
        // Removes any color filter so the bitmap is drawn in its own colors.
        imageView.clearColorFilter();
        imageView.setImageBitmap(bitmap);
        // Tapping the image passes the same bitmap to ShowImageLambda with kind 0.
        ViewUtils.setOnClick(imageView, new ShowImageLambda(holder.activity, bitmap, 0));
        if (!feedback.isRemoteAttachmentLoaded()) {
            feedback.setRemoteAttachmentLoaded(true);
            activity.scrollToBottom(true);
        }
    }

    // Kind 0 shows a reply attachment, any other kind binds the user's attachment.
    public final void applyBitmap() {
        switch (this.kind) {
            case 0:
                showReplyAttachment(this.holder, this.bitmap, this.feedback, this.activity);
                break;
            default:
                bindUserAttachment(this.holder, this.bitmap, this.activity, this.feedback);
                break;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                applyBitmap();
                break;
            default:
                applyBitmap();
                break;
        }
        return unit;
    }

    /**
     * This constructor sets kind 1 and takes feedback before bitmap.
     */
    public ImageLoadAction(FeedbackViewHolder holder, Feedback feedback, Bitmap bitmap, ConversationActivity activity) {
        super(0);
        this.kind = 1;
        this.holder = holder;
        this.feedback = feedback;
        this.bitmap = bitmap;
        this.activity = activity;
    }
}
