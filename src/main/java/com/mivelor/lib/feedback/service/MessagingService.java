/*
 * Handles Firebase Cloud Messaging callbacks for the feedback feature. onMessageReceived builds a
 * string-only data map from the incoming bundle, caches it on the message, and asks the repository
 * to fetch updates when the payload type marks a feedback reply. notifyReplies publishes an unread
 * count to listeners and, for a positive count, posts a notification under a fixed id that
 * ConversationActivity.onResume cancels. onNewToken stores each refreshed token in the library's
 * private preferences file.
 */
package com.mivelor.lib.feedback.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.feedback.sync.Config;
import app.feedback.sync.EventPostLambda;
import app.feedback.sync.NotificationElements;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import events.SyncEvent;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import core.AppHolder;

import app.tasks.ActionWrapper;

public final class MessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Field b caches the filtered data map on the message, so the bundle scan below runs only
        // the first time it is needed.
        if (remoteMessage.b == null) {
            ArrayMap data = new ArrayMap(0);
            BaseBundle baseBundle = remoteMessage.a;
            for (String key : baseBundle.keySet()) {
                Object value = baseBundle.get(key);
                if (value instanceof String) {
                    String str = (String) value;
                    // Keys reserved for delivery metadata are dropped, so only the sender's own
                    // entries remain. Non-String values were already skipped by the instanceof
                    // check.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, str);
                    }
                }
            }
            remoteMessage.b = data;
        }
        Object type = remoteMessage.b.get("type");
        // Locale.ROOT keeps the lowercasing independent of the device language. The payload must
        // carry exactly "feedback_reply"; the uppercase form would not match.
        String replyType = "FEEDBACK_REPLY".toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(replyType, "toLowerCase(...)");
        if (Intrinsics.areEqual(type, replyType)) {
            // The fetch runs only for reply messages; any other type is ignored.
            AppHolder.get().getRepository().fetchUpdates(new ActionWrapper(2, this));
        }
    }

    /**
     * After a push: Home's badge shows the unread replies, an open conversation shows them, and a
     * notification on the reply channel opens the app through the config's intent.
     */
    public static void notifyReplies(Context context, int unread) {
        // Both posts happen before the early return, so a count of zero still reaches listeners
        // and no notification is shown.
        EventPostLambda.INSTANCE.invoke(unread);
        EventBus.getDefault().post(new SyncEvent(unread));
        if (unread <= 0) {
            return;
        }
        Config config = AppHolder.get().getConfig();
        NotificationElements elements = config.notification;
        // With request code 0 and FLAG_UPDATE_CURRENT, the same PendingIntent is reused and its
        // extras are replaced. FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
        PendingIntent intent = PendingIntent.getActivity(context, 0, config.intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, "channel_feedback_reply")
                .setSmallIcon(elements.iconRes)
                .setContentTitle(context.getString(elements.titleRes))
                .setContentText(context.getString(elements.contentRes))
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build();
        // The fixed id makes each new reply notification replace the previous one.
        // ConversationActivity.onResume cancels this same id with a null tag.
        NotificationManagerCompat.from(context).notify(9527, notification);
    }

    @Override
    public final void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // apply() writes in the background, so a read
        // right after this sees the new token in memory before it is on disk.
        SharedPreferences.Editor editor = AppHolder.get().getPrefs().context.getSharedPreferences("lib_feedback_preferences", Context.MODE_PRIVATE).edit();
        // Stored under the key "firebase_token" in "lib_feedback_preferences", replacing any
        // earlier token.
        editor.putString("firebase_token", token);
        editor.apply();
    }
}
