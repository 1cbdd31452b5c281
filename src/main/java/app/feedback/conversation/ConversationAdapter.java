/*
 * Binds a list of feedback messages to RecyclerView rows, each row a FeedbackViewHolder inflated
 * from a single message layout. addFeedback appends a message unless its client id is already
 * present, and refreshFeedback redraws one row or the whole list. onBindViewHolder chooses the
 * user or reply layout from the source's ordinal and decides whether to show the relative time
 * row. It then shows either text or an image. Local image files are decoded and rotated during the
 * bind itself. Images behind a storage URL go to a FeedbackImageLoader run through
 * ScreenUtils.runInBackground.
 */
package app.feedback.conversation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ScreenUtils;
import com.mivelor.lib.feedback.data.Feedback;
import com.mivelor.lib.feedback.ui.ConversationActivity;
import com.mivelor.pdf.R;

import androidx.exifinterface.media.ExifInterface;
import org.ocpsoft.prettytime.PrettyTime;
import kotlin.jvm.internal.Intrinsics;
import views.ViewUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Shows feedback messages in list order. getItemCount() reports the list size.
 */
public final class ConversationAdapter extends RecyclerView.Adapter {
    public final ConversationActivity activity;
    public final ArrayList<Feedback> feedbacks = new ArrayList<>();

    /**
     * The activity is passed to every holder created here. refreshFeedback also uses it to reach
     * the activity's adapter and to scroll.
     */
    public ConversationAdapter(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    @Override
    public int getItemCount() {
        return this.feedbacks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FeedbackViewHolder holder = (FeedbackViewHolder) viewHolder;
        // A position beyond the list binds nothing and leaves the holder showing whatever it held
        // before.
        if (position >= this.feedbacks.size()) {
            return;
        }
        Feedback item = CollectionsKt.getOrNull(this.feedbacks, position);
        if (item != null) {
            // At position 0 the index -1 yields null, so the first message gets the time row
            // unless its remote id is 0. Example: timestamps 10:00:00 and 10:06:00 differ by
            // 360000 ms, which is above 300000, so the second message shows its time.
            Feedback previous = CollectionsKt.getOrNull(this.feedbacks, position - 1);
            // The time row is shown when more than five minutes passed since the previous message.
            boolean showTime = previous == null || item.getTimestamp() - previous.getTimestamp() > 300000L;
            // The flag is reset because holders are recycled. Only the two image branches below
            // set it back to true.
            holder.canShowImage = false;
            ConversationActivity activity = holder.activity;
            activity.colors.getClass();
            ViewUtils.setBackgroundColorRes(holder.holderBackground, R.color.common_background_color);
            long time = item.getDate().getTime();
            Locale locale = Locale.ENGLISH;
            // A new formatter is built on every bind and fixed to English, so the relative time
            // text does not follow the device language.
            PrettyTime formatter = new PrettyTime();
            formatter.setLocale(locale);
            String str = formatter.format(new Date(time));
            Intrinsics.checkNotNullExpressionValue(str, "format(...)");
            TextView textView = holder.timeText;
            textView.setText(str);
            activity.colors.getClass();
            ViewUtils.setBackgroundTint(holder.timeLabel, R.color.gray04);
            ViewUtils.setTextColorRes(textView, R.color.text_color_normal);
            View timeLayout = holder.timeLayout;
            // A remote id of 0 hides the time row even when the gap rule would show it.
            if (item.getRemoteId() == 0 || !showTime) {
                ViewUtils.hide(timeLayout);
            } else {
                ViewUtils.show(timeLayout);
            }
            int ordinal = item.getSource().ordinal();
            View replyLayout = holder.replyLayout;
            View userLayout = holder.userLayout;
            // Ordinal 0 falls through to the user layout below and ordinal 1 takes the reply
            // layout. Any other ordinal returns and leaves both layouts as the recycled holder had
            // them.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    return;
                }
                ViewUtils.hide(userLayout);
                ViewUtils.show(replyLayout);
                ImageView imageView = holder.replyAvatar;
                imageView.setImageResource(activity.feedbackManager.getConfig().app.icon);
                ViewUtils.setImageTint(holder.replyTriangle, R.color.white);
                ViewUtils.setBackgroundTint(holder.replyHolder, R.color.white);
                String content = item.getContent();
                ImageView reply = holder.replyAttachment;
                // The third argument makes the prefix test ignore case. A match hides the text,
                // shows the image view and queues a background load with loader kind 0.
                if (StringsKt.startsWith(content, "https://firebasestorage.googleapis.com/", true)) {
                    ViewUtils.hide(holder.replyContent);
                    ViewUtils.show(reply);
                    ViewUtils.setImageTint(reply, R.color.text_color_dark);
                    holder.canShowImage = true;
                    ScreenUtils.runInBackground(new FeedbackImageLoader(holder, item, activity, 0));
                    return;
                }
                ViewUtils.hide(reply);
                ViewUtils.show(holder.replyContent);
                holder.replyContent.setText(item.getContent());
                ViewUtils.setTextColorRes(holder.replyContent, R.color.text_color_dark);
                return;
            }
            ViewUtils.show(userLayout);
            ViewUtils.hide(replyLayout);
            // The user avatar background takes the configured accent color, not a fixed resource.
            int avatarColor = activity.configManager.accentColor;
            ViewUtils.setBackgroundTint(holder.userAvatarBg, avatarColor);
            ViewUtils.setImageTint(holder.userTriangle, R.color.red02);
            ViewUtils.setBackgroundTint(holder.userHolder, R.color.red02);
            String path = item.getPath();
            if (path == null) {
                path = "";
            }
            // A non-empty local path means the attachment is a file on this device. It is decoded
            // right here during the bind, not in the background.
            if (path.length() > 0) {
                ViewUtils.setImageTint(holder.warningIcon, R.color.highlight_color);
                holder.retrySpinner.setFgProgressColor(R.color.text_color_normal);
                File file = new File(path);
                Bitmap bitmap = null;
                try {
                    // Any failure while reading EXIF or opening or decoding the file is caught
                    // below, and bitmap is left null.
                    ExifInterface exif = new ExifInterface(file.getPath());
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    // The three rotated orientations map to 180, 90 and 270 degrees. Every other
                    // value keeps 0.
                    float degrees = orientation != ExifInterface.ORIENTATION_ROTATE_180 ? orientation != ExifInterface.ORIENTATION_ROTATE_90 ? orientation != ExifInterface.ORIENTATION_ROTATE_270 ? 0.0f : 270.0f : 90.0f : 180.0f;
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    Bitmap decoded;
                    // try-with-resources closes the stream whether or not decoding succeeds. The
                    // file is decoded at full size, since no options are passed.
                    try (FileInputStream in = new FileInputStream(file)) {
                        decoded = BitmapFactory.decodeStream(in, null, null);
                    }
                    if (decoded == null) {
                        bitmap = null;
                    } else {
                        // The decoded image is copied through the rotation matrix with filtering
                        // on. For 90 or 270 degrees the copy has its width and height swapped, for
                        // example 4000x3000 becomes 3000x4000.
                        bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                    }
                } catch (Throwable th) {
                    // The wrapped failure is discarded, so the error ends here and bitmap stays
                    // null.
                    ResultKt.createFailure(th);
                }
                // With no bitmap, bindFeedback is not called, so the row keeps what the earlier
                // steps or a recycled bind set.
                if (bitmap != null) {
                    holder.bindFeedback(item, bitmap, file);
                    return;
                }
                return;
            }
            String content2 = item.getContent();
            // A message with neither a local path nor a storage URL is plain text. The warning
            // button is hidden and the retry spinner is stopped.
            if (!StringsKt.startsWith(content2, "https://firebasestorage.googleapis.com/", true)) {
                String content3 = item.getContent();
                ViewUtils.hide(holder.warningButton);
                holder.retrySpinner.setIndeterminate(false);
                ViewUtils.hide(holder.userAttachment);
                ViewUtils.show(holder.userContent);
                holder.userContent.setText(content3);
                ViewUtils.setTextColorRes(holder.userContent, R.color.text_color_dark);
                return;
            }
            ImageView attachment = holder.userAttachment;
            // A remote user image shows the attach icon as a placeholder and loads with loader
            // kind 1.
            holder.canShowImage = true;
            ViewUtils.hide(holder.warningButton);
            ViewUtils.show(attachment);
            attachment.setImageResource(R.drawable.lib_feedback_ic_attach_outlined);
            ScreenUtils.runInBackground(new FeedbackImageLoader(holder, item, activity, 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_feedback_holder_message, parent, false);
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Intrinsics.checkNotNull(itemView);
        ConversationActivity activity = this.activity;
        return new FeedbackViewHolder(activity, context, itemView);
    }

    public final void addFeedback(Feedback feedback) {
        // Collects the client ids already in the list, skipping nulls, and drops the new feedback
        // if its id is among them. A new feedback with a null client id can never match the set,
        // so it is always appended. Each call walks the whole list.
        LinkedHashSet clientIds = new LinkedHashSet();
        Iterator<Feedback> it = this.feedbacks.iterator();
        while (it.hasNext()) {
            String clientId = it.next().getClientId();
            if (clientId != null) {
                clientIds.add(clientId);
            }
        }
        if (CollectionsKt.contains(clientIds, feedback.getClientId())) {
            return;
        }
        this.feedbacks.add(feedback);
        // The new item is the last one, so only that index is announced.
        notifyItemInserted(this.feedbacks.size() - 1);
    }

    public final void refreshFeedback(Feedback item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int index = this.feedbacks.indexOf(item);
        ConversationActivity conversationActivity = this.activity;
        // An item found in the list is updated by its index. One not found triggers
        // notifyDataSetChanged() and a scroll to the bottom.
        if (index > -1) {
            conversationActivity.adapter.notifyItemChanged(index);
            return;
        }
        conversationActivity.adapter.notifyDataSetChanged();
        conversationActivity.scrollToBottom(true);
    }
}
