/*
 * A Play services success callback that stores each delivered token; a later token overwrites the
 * earlier one under the same key.
 */
package token;

import android.content.Context;

import app.feedback.sync.FeedbackManager;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Hears the messaging token (kind 3): it is stored as firebase_token in the feedback preferences,
 * where the feedback requests read it.
 */
public final class TokenListener implements OnSuccessListener<String> {
    public final int kind;
    public final FeedbackManager manager;

    public TokenListener(int kind, FeedbackManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void onSuccess(String token) {
        // apply writes in the background, so the call returns before the value reaches disk, while
        // reads in this process see it at once.
        manager.getPrefs().context.getSharedPreferences("lib_feedback_preferences", Context.MODE_PRIVATE).edit()
                .putString("firebase_token", token).apply();
    }
}
