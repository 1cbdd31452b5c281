// Stand-in for the listeners of Material's clear-text icon animations: kind 0 shows the end icon
// when the fade-in starts, kind 1 hides it when the fade-out ends.
package app.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorStateHandler extends AnimatorListenerAdapter {
    public final ClearTextEndIconDelegate owner;
    public final int kind;

    public AnimatorStateHandler(ClearTextEndIconDelegate owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 0) {
            owner.inputLayout.setEndIconVisible(true);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1) {
            owner.inputLayout.setEndIconVisible(false);
        }
    }
}
