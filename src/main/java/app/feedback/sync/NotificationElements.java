/*
 * Value type holding three fixed resource ids for the feedback reply notification: a title string,
 * a message string and a banner drawable, all set by the no-argument constructor. equals compares
 * the three ints and hashCode combines them, so every instance is equal to every other and hashes
 * alike.
 */
package app.feedback.sync;

import androidx.activity.SharedHelpers;

import com.mivelor.pdf.R;

public final /* data */ class NotificationElements {
        public final int titleRes;

        public final int contentRes;

        public final int iconRes;

        public NotificationElements() {
            this.titleRes = R.string.dialog_feedback_reply_title;
            this.contentRes = R.string.dialog_feedback_reply_message_notification;
            this.iconRes = R.drawable.pic_notification_banner_feedback;
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("NotificationElements(title=");
            sb.append(this.titleRes);
            sb.append(", content=");
            sb.append(this.contentRes);
            sb.append(", icon=");
            return SharedHelpers.appendAll(sb, this.iconRes, ")");
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NotificationElements)) {
                return false;
            }
            NotificationElements notificationElements = (NotificationElements) obj;
            if (this.titleRes != notificationElements.titleRes) {
                return false;
            }
            if (this.contentRes != notificationElements.contentRes) {
                return false;
            }
            return this.iconRes == notificationElements.iconRes;
        }

        public final int hashCode() {
            // Seeds with the titleRes hash times 31, folds in contentRes through
            // SharedHelpers.hashStep with 31, then adds iconRes; Integer.hashCode of an int is the
            // int itself, so the ids feed in unchanged.
            return Integer.hashCode(this.iconRes) + SharedHelpers.hashStep(this.contentRes, Integer.hashCode(this.titleRes) * 31, 31);
        }
    }
