/*
 * Holds the rating config and a process-wide listener that receives later rating results.
 * showDialog counts and timestamps each prompt, then launches RatingActivity with the config taken
 * from AppHolder's instance. That instance must therefore have its config assigned before any
 * dialog is shown.
 */
package app.rating;

import android.app.Activity;
import android.content.Intent;

import com.mivelor.lib.rating.RatingActivity;

import core.AppHolder;

import kotlin.jvm.internal.Intrinsics;

import util.AppUtils;

import app.ui.handlers.HomeActionHandler;


public final class RatingSettings {

    /**
     * Static and overwritten on each showDialog call. IarListenerHolder copies whatever value is
     * here when it is constructed.
     */
    public static HomeActionHandler resultListener;
    public RatingConfig config;

    public static void disableRatingPrompt() {
        AppUtils.putBoolean("lib_rating_never_ask", true);
    }

    /**
     * Opens the rating dialog with the app's config. Each prompt counts for the rules: how many
     * were shown and when the last one was.
     */
    public static void showDialog(Activity activity, HomeActionHandler listener) {
        resultListener = listener;
        // Uses a default of 0, so the first prompt stores a count of 1.
        AppUtils.putInt(AppUtils.getInt(0, "lib_rating_shown_count") + 1, "lib_rating_shown_count");
        AppUtils.putLong("lib_rating_previous_time", System.currentTimeMillis());
        Intent intent = new Intent(activity, RatingActivity.class);
        intent.putExtra("arg_rater_config", AppHolder.ratingSettings().getConfig());
        activity.startActivity(intent);
    }

    public final RatingConfig getConfig() {
        RatingConfig ratingConfig = this.config;
        // Throws Kotlin's uninitialized-property exception if config was never assigned.
        if (ratingConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        return ratingConfig;
    }
}
