/*
 * Applies each animator frame to the clear-text end icon of a ClearTextEndIconDelegate. Mode 0
 * copies the animated float into the icon's X and Y scale, and any other mode copies it into the
 * icon's alpha. setUp creates one handler per animator, so each animator must produce Float values
 * or the cast fails.
 */
package app.adapter;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final ClearTextEndIconDelegate owner;
    /**
     * 0 selects scaling; every other value selects fading.
     */
    public final int mode;

    public AnimatorUpdateHandler(ClearTextEndIconDelegate clearTextEndIconDelegate, int mode) {
        this.mode = mode;
        this.owner = clearTextEndIconDelegate;
    }

    @Override 
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                this.owner.getClass();
                float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = this.owner.iconView;
                view.setScaleX(scale);
                view.setScaleY(scale);
                return;
            default:
                ClearTextEndIconDelegate clearTextEndIconDelegate = this.owner;
                clearTextEndIconDelegate.getClass();
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View iconView = clearTextEndIconDelegate.iconView;
                iconView.setAlpha(alpha);
                return;
        }
    }
    
}
