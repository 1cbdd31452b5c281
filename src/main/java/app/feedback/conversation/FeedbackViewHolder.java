/*
 * Holds the views of one conversation row, looked up once in the constructor, and draws an image
 * message sent by the user. bindFeedback replaces the text with the bitmap, sizes it with
 * fitImageSize and opens it on tap. It then sets the warning area to one of three states chosen
 * from the feedback's content, client id, the file and the sync flag. canShowImage is the only
 * mutable field, and FeedbackImageLoader reads it before posting a loaded bitmap.
 */
package app.feedback.conversation;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivelor.lib.common.ui.CircularProgressBar;
import com.mivelor.lib.feedback.data.Feedback;
import com.mivelor.lib.feedback.ui.ConversationActivity;
import com.mivelor.pdf.R;

import java.io.File;

import app.ui.ScreenUtils;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class FeedbackViewHolder extends ViewHolder {
    public static final int $stable;
    public final View holderBackground;
    public final View timeLayout;
    public final View timeLabel;
    public final View userLayout;
    public final ImageView userTriangle;
    public final View userHolder;
    public final ImageView userAttachment;
    public final View warningButton;
    public final ImageView warningIcon;
    public final View replyLayout;
    public final ImageView replyAvatar;
    public final ImageView replyTriangle;
    public final View replyHolder;
    public final ImageView replyAttachment;
    /**
     * Read by FeedbackImageLoader after a load finishes; while it is false, a loaded bitmap is
     * dropped instead of being posted to the main thread.
     */
    public boolean canShowImage;
    public final Context context;

    public final TextView timeText;
    public final View userAvatarBg;
    public final TextView userContent;
    public final CircularProgressBar retrySpinner;
    public final TextView replyContent;
    public final ConversationActivity activity;

    static {
        $stable = 0;
    }

    /**
     * Each child view is resolved by id once here and null-checked, so a layout that lacks any of
     * these ids throws at construction instead of at bind time. The casts to TextView, ImageView
     * and CircularProgressBar throw ClassCastException if the layout uses other view types.
     */
    public FeedbackViewHolder(ConversationActivity conversationActivity, Context context, View view) {
        super(view);
        this.activity = conversationActivity;
        this.context = context;
        View findViewById = view.findViewById(R.id.feedback_holder_background);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.holderBackground = findViewById;

        View findViewById2 = view.findViewById(R.id.feedback_time_layout);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.timeLayout = findViewById2;
        View findViewById3 = view.findViewById(R.id.feedback_time_label);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.timeLabel = findViewById3;
        View findViewById4 = view.findViewById(R.id.feedback_time_text);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.timeText = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.feedback_user_layout);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.userLayout = findViewById5;

        View findViewById6 = view.findViewById(R.id.feedback_user_avatar_bg);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.userAvatarBg = findViewById6;
        View findViewById7 = view.findViewById(R.id.feedback_user_triangle);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.userTriangle = (ImageView) findViewById7;
        View findViewById8 = view.findViewById(R.id.feedback_user_holder);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.userHolder = findViewById8;
        View findViewById9 = view.findViewById(R.id.feedback_user_content);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        TextView textView = (TextView) findViewById9;
        this.userContent = textView;
        View findViewById10 = view.findViewById(R.id.feedback_user_attachment);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        this.userAttachment = (ImageView) findViewById10;
        View findViewById11 = view.findViewById(R.id.feedback_warning_button);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
        this.warningButton = findViewById11;
        View findViewById12 = view.findViewById(R.id.feedback_warning_icon);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
        this.warningIcon = (ImageView) findViewById12;
        View findViewById13 = view.findViewById(R.id.feedback_retry_spinner);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(...)");
        this.retrySpinner = (CircularProgressBar) findViewById13;
        View findViewById14 = view.findViewById(R.id.feedback_reply_layout);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(...)");
        this.replyLayout = findViewById14;
        View findViewById15 = view.findViewById(R.id.feedback_reply_avatar);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById15, "findViewById(...)");
        this.replyAvatar = (ImageView) findViewById15;
        View findViewById16 = view.findViewById(R.id.feedback_reply_triangle);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById16, "findViewById(...)");
        this.replyTriangle = (ImageView) findViewById16;
        View findViewById17 = view.findViewById(R.id.feedback_reply_holder);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById17, "findViewById(...)");
        this.replyHolder = findViewById17;
        View findViewById18 = view.findViewById(R.id.feedback_reply_content);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById18, "findViewById(...)");
        TextView textView2 = (TextView) findViewById18;
        this.replyContent = textView2;
        View findViewById19 = view.findViewById(R.id.feedback_reply_attachment);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById19, "findViewById(...)");
        this.replyAttachment = (ImageView) findViewById19;
    }

    /**
     * The attachment is sized before the bitmap is set, and a tap opens the image through
     * ShowImageLambda in mode 1. The bitmap must be non-null because fitImageSize reads its width
     * and height.
     */
    public final void bindFeedback(Feedback feedback, Bitmap bitmap, File file) {
        TextView textView = this.userContent;
        views.ViewUtils.hide(textView);

        ImageView imageView = this.userAttachment;
        views.ViewUtils.show(imageView);
        fitImageSize(bitmap,imageView);
        imageView.setImageBitmap(bitmap);
         ConversationActivity activity = this.activity;
         views.ViewUtils.setOnClick(imageView, new ShowImageLambda(activity,bitmap,1));

        // No warning shows when the content is non-empty, the client id is null or there is no
        // file. While sync is true, a spinning indicator shows that cannot be clicked. Otherwise a
        // clickable warning icon appears that retries through LambdaTask mode 0. Example: empty
        // content, client id set, file present and sync false give the warning icon.
        if (feedback.getContent().length() > 0 || feedback.getClientId() == null || file == null) {
            views.ViewUtils.hide(this.warningButton);
            // The listener is cleared so a reused holder cannot keep a retry action from an
            // earlier binding.
            this.warningButton.setOnClickListener(null);
            views.ViewUtils.hide(this.warningIcon);
            // Indeterminate mode is switched off before hiding, which leaves the spinner in the
            // same state as in the retry branch.
            this.retrySpinner.setIndeterminate(false);
            views.ViewUtils.hide(this.retrySpinner);
        } else if (feedback.getSync()) {
            views.ViewUtils.show(this.warningButton);
            // While the upload is in progress the button is visible but has no click action.
            this.warningButton.setOnClickListener(null);
            views.ViewUtils.hide(this.warningIcon);
            this.retrySpinner.setIndeterminate(true);
            views.ViewUtils.show(this.retrySpinner);
        } else {
            views.ViewUtils.show(this.warningButton);
            views.ViewUtils.setOnClick(warningButton,new LambdaTask(activity,feedback,file,0));
            CircularProgressBar view = this.retrySpinner;
            view.setIndeterminate(false);
            views.ViewUtils.hide(view);
            View view2 = this.warningIcon;
            views.ViewUtils.show(view2);
        }
    }

    /**
     * Fits the bitmap into a square whose side is (screen width minus 120dp) / 2 and keeps its
     * aspect ratio: the longer edge takes the side and the shorter one scales to match, truncated
     * to int. Example: a 1080px-wide screen at 3x density gives (1080 - 360) / 2 = 360, so an
     * 800x400 bitmap becomes 360x180 and a 400x800 bitmap becomes 180x360.
     */
    public final void fitImageSize(Bitmap bitmap, ImageView imageView) {
        float screenWidth = (ScreenUtils.getScreenWidth(this.context) - ScreenUtils.dpToPx(this.context, 120.0f)) / 2;
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            float height = (bitmap.getHeight() * screenWidth) / bitmap.getWidth();
            // Throws if imageView is null, before any size is applied.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "<this>");
            views.ViewUtils.setSize(imageView, (int) screenWidth, (int) height);
            return;
        }
        // Portrait branch: height is the longer edge, so it takes the side and the width is scaled
        // down by width/height.
        float width = (bitmap.getWidth() * screenWidth) / bitmap.getHeight();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "<this>");
        views.ViewUtils.setSize(imageView, (int) width, (int) screenWidth);
    }
}
