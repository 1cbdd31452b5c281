/*
 * Loads a default title and message from string resources and fixes the transition to FADE. It
 * also registers the notification channel "channel_feedback_reply" with high importance and badge
 * display when a NotificationManager is available and the channel is not yet registered. The
 * constructor leaves launchIntent null and pendingCount at 0.
 */
package app.feedback.sync;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.base.TransitionType;

import com.mivelor.pdf.R;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackDefaults {

    public final String defaultTitle;

    public final String defaultMessage;

    public Intent launchIntent;

    public int pendingCount;

    public final TransitionType transitionStyle;

    public FeedbackDefaults(Context context) {
        String string = context.getString(R.string.lib_feedback_default_1);
        // checkNotNullExpressionValue throws if getString returned null, so both default strings
        // are non-null once construction finishes.
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        this.defaultTitle = string;
        String string2 = context.getString(R.string.lib_feedback_default_2);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        this.defaultMessage = string2;
        this.transitionStyle = TransitionType.FADE;
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // Creation is skipped when the service is unavailable or the channel already exists, so
        // constructing this class again does not re-create the channel.
        if (notificationManager == null || notificationManager.getNotificationChannel("channel_feedback_reply") != null) {
            return;
        }
        // The id must match the one checked above.
        NotificationChannel notificationChannel = new NotificationChannel("channel_feedback_reply", context.getString(R.string.lib_feedback_notify_channel_feedback_reply), NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setShowBadge(true);
        notificationManager.createNotificationChannel(notificationChannel);
    }
}
