package app.ui.handlers;

import com.mivelor.pdf.ReaderApp;
import com.mivelor.pdf.ui.activity.HomeActivity;

import core.AppHolder;

import app.rating.RatingResult;

import app.pdf2.ThemeVariant;

import util.Helpers;

public final class HomeActionHandler {
    public final HomeActivity activity;

    public HomeActionHandler(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs a rating dialog result and reacts to feedback and five-star choices.
     */
    public final void handleAction(RatingResult action) {
        Helpers.checkNotNullParameter(action, "action");
        String eventSuffix = action.name();
        HomeActivity activity = this.activity;
        activity.getClass();
        // Every result is logged, with the enum constant's name as the event suffix.
        HomeActivity.logRatingEvent(eventSuffix);

        if (action == RatingResult.DIALOG_FEEDBACK) {
            AppHolder appConfig = ReaderApp.appConfig;
            AppHolder.getFeedback().open(activity, ThemeVariant.LIGHT);
        }

        if (action == RatingResult.DIALOG_5_STARS) {
            // Only the five-star result stamps backFromStoreTime, with the current wall-clock time
            // in milliseconds.
            activity.backFromStoreTime = System.currentTimeMillis();
        }
    }
}
