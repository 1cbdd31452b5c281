/*
 * Holds the feedback feature's shared objects (repository, input cache, Config, prefs, client) in
 * mutable fields and opens the conversation screen. The config, repository and prefs getters throw
 * when their field was never assigned, so those fields must be set before the getters are used.
 * launchConversation drops taps that come too close together, starts ConversationActivity with the
 * theme as an extra, then applies the Config's enter transition.
 */
package app.feedback.sync;

import android.app.Activity;
import android.content.Intent;

import app.input.InputCache;

import app.ui.ThemeVariant;

import app.transition.ActivityTransitions;

import com.mivelor.lib.feedback.ui.ConversationActivity;

import feedback.FeedbackClient;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackManager {
    public static FeedbackManager instance;

    public boolean launchPending;

    /**
     * Time in milliseconds of the last accepted launch. It starts at 0, so the first call passes
     * the 500 ms check unless the clock reads within 500 ms of the epoch.
     */
    public long lastLaunchTime;

    public FeedbackRepository repository;

    public InputCache inputCache;

    public Config config;

    public FeedbackPrefs prefs;

    public FeedbackClient client;

    /**
     * Read before assignment, this does not return null: Intrinsics.throwUninitializedPropertyAccessException runs, and if it returns, throw
     * null raises NullPointerException.
     */
    public final Config getConfig() {
        Config config = this.config;
        if (config != null) {
            return config;
        }
        Intrinsics.throwUninitializedPropertyAccessException("config");
        throw null;
    }

    /**
     * Same uninitialized-field check as getConfig, for repository.
     */
    public final FeedbackRepository getRepository() {
        FeedbackRepository repository = this.repository;
        if (repository != null) {
            return repository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    public final FeedbackPrefs getPrefs() {
        FeedbackPrefs prefs = this.prefs;
        if (prefs != null) {
            return prefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public final void launchConversation(Activity activity, ThemeVariant themeVariant) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(themeVariant, "theme");
        long currentTimeMillis = System.currentTimeMillis();
        // Math.abs also drops calls when the clock has moved back by less than 500 ms. For
        // example, with last = 10000, now = 10300 gives 300 and the call is dropped, while now =
        // 10600 gives 600 and the launch proceeds.
        if (Math.abs(currentTimeMillis - this.lastLaunchTime) < 500) {
            return;
        }
        this.lastLaunchTime = currentTimeMillis;
        Intent intent = new Intent(activity, ConversationActivity.class);
        intent.putExtra("extra_arg_theme", themeVariant);
        activity.startActivity(intent);
        // getConfig() runs after startActivity, so if config is unset the activity has already
        // been started when the exception is thrown.
        ActivityTransitions.applyEnter(activity, getConfig().transition);
    }
}
