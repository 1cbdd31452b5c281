/*
 * Loads a feedback's content as a bitmap through Glide and, when a bitmap comes back and the view
 * holder still allows images, hands it to the main thread in an ImageLoadAction. The class is a
 * no-argument function: invoke calls loadImage, which blocks the calling thread on the Glide
 * future. The mode only picks which ImageLoadAction constructor is used (bitmap before feedback,
 * or feedback before bitmap); the rest of both branches is identical.
 */
package app.feedback.conversation;

import android.graphics.Bitmap;

import com.mivelor.lib.feedback.data.Feedback;
import com.mivelor.lib.feedback.ui.ConversationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.ScreenUtils;
import kotlin.jvm.internal.Lambda;
import app.camera.Logger;

public final class FeedbackImageLoader extends Lambda implements Function0 {
    public final FeedbackViewHolder viewHolder;

    public final Feedback feedback;
    public final ConversationActivity activity;
    public final int mode;

    public FeedbackImageLoader(FeedbackViewHolder viewHolder, Feedback feedback, ConversationActivity activity, int i) {
        super(0);
        this.mode = i;
        this.viewHolder = viewHolder;
        this.feedback = feedback;
        this.activity = activity;
    }

    public final void loadImage() {
        switch (this.mode) {
            case 0:
                try {
                    com.bumptech.glide.RequestBuilder builder = com.bumptech.glide.Glide.with(this.viewHolder.context).asBitmap().load(feedback.getContent());
                    com.bumptech.glide.request.FutureTarget futureTarget = builder.submit();
                    // get() blocks until Glide finishes; a failed load throws, is caught below and
                    // logged, and nothing is posted.
                    Bitmap bitmap = (Bitmap) futureTarget.get();
                    FeedbackViewHolder feedbackViewHolder = this.viewHolder;
                    if (bitmap == null) {
                        return;
                    }
                    // canShowImage is read after the wait, so a holder that turned it off during
                    // the load gets no bitmap.
                    if (viewHolder.canShowImage) {
                        ScreenUtils.launchOnMain(new ImageLoadAction(feedbackViewHolder,  bitmap, feedback, activity));
                    }
                } catch (Throwable throwable) {
                    Logger.failure(throwable);
                }
                break;
            default:
                try {
                    com.bumptech.glide.RequestBuilder builder = com.bumptech.glide.Glide.with(this.viewHolder.context).asBitmap().load(feedback.getContent());
                    com.bumptech.glide.request.FutureTarget futureTarget = builder.submit();
                    Bitmap bitmap = (Bitmap) futureTarget.get();
                    FeedbackViewHolder feedbackViewHolder = this.viewHolder;
                    if (bitmap == null) {
                        return;
                    }
                    if (viewHolder.canShowImage) {
                        // Same as mode 0 except that ImageLoadAction receives the feedback before
                        // the bitmap, which selects its other constructor.
                        ScreenUtils.launchOnMain(new ImageLoadAction(feedbackViewHolder,  feedback, bitmap, activity));
                    }
                } catch (Throwable throwable) {
                    Logger.failure(throwable);
                }
                break;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both cases call loadImage, which makes its own mode switch, and invoke always returns
        // Unit.
        switch (this.mode) {
            case 0:
                loadImage();
                break;
            default:
                loadImage();
                break;
        }
        return Unit.INSTANCE;
    }
}
