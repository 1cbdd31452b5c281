/*
 * Receives rating dialog results for the Home activity. It logs each result by its enum name,
 * opens a feedback conversation in the light theme for the feedback choice, and records the time
 * of a five-star choice on the activity.
 */
package app.ui.handlers;

import com.mivelor.pdf.ReaderApp;
import com.mivelor.pdf.ui.activity.HomeActivity;

import core.AppHolder;

import app.rating.UsageEvent;

import app.ui.ThemeVariant;

import kotlin.jvm.internal.Intrinsics;

import listener.RatingListener;

public final class HomeActionHandler implements RatingListener {
    public final HomeActivity activity;

    public HomeActionHandler(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs a rating dialog result and reacts to feedback and five-star choices.
     */
    public final void handleAction(UsageEvent action) {
        Intrinsics.checkNotNullParameter(action, "action");
        String eventSuffix = action.name();
        HomeActivity activity = this.activity;
        activity.getClass();
        // Every action is logged before the two checks below, including actions that neither check
        // handles.
        HomeActivity.logRatingEvent(eventSuffix);

        if (action == UsageEvent.DIALOG_FEEDBACK) {
            AppHolder appConfig = ReaderApp.appConfig;
            AppHolder.getFeedbackManager().launchConversation(activity, ThemeVariant.LIGHT);

        }

        if (action == UsageEvent.DIALOG_5_STARS) {
            // Stored as wall-clock milliseconds on the activity.
            activity.backFromStoreTime = System.currentTimeMillis();
        }
    }
}
