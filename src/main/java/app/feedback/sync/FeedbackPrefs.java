/*
 * Reads the stored user id from the private SharedPreferences file "lib_feedback_preferences",
 * using the Context given at construction.
 */
package app.feedback.sync;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackPrefs {
        public final String getUserId() {
            // A missing user_id yields an empty string, never null.
            String string = this.context.getSharedPreferences("lib_feedback_preferences", Context.MODE_PRIVATE).getString("user_id", null);
            return string == null ? "" : string;
        }

        public final Context context;

        /**
         * The Context is kept for the object's lifetime, and the preferences are looked up again
         * on every getUserId call.
         */
        public FeedbackPrefs(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }
    }
