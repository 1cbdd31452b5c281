/*
 * Runs follow-up work for Animator events on one of three targets: a callback, a PageScrollView
 * scale animation, or an AnimatingView. Only start and end do real work, and cancel and repeat
 * just check their argument. For kind 1, start raises the view's scaling flag and resets its
 * scroll and focus state. End lowers that flag and posts a PageRunnable for the current child
 * view.
 */
package app.feedback.conversation;

import kotlin.jvm.functions.Function0;

import android.animation.Animator;
import android.view.View;

import app.pdf.view.AnimatingView;
import app.pdf.view.PageScrollView;
import app.pdf.view.PageRunnable;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener serves three targets, chosen by kind. 0 runs a Function0 callback. 1 handles a
 * PageScrollView scale animation. Any other value handles an AnimatingView. A target of the wrong
 * type throws ClassCastException.
 */
public final class AnimatorActionListener implements Animator.AnimatorListener {

    /**
     * Kind is fixed at construction and never checked against the target's type. The casts happen
     * only when a callback runs, so a mismatch fails at that point and not here.
     */
    public final int kind;
    public final Object target;

    public AnimatorActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                break;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android's Animator calls onAnimationEnd after onAnimationCancel as well. So the cleanup
        // here, including the kind 0 callback, runs whether the animation finished or was cut
        // short.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                ((Function0) this.target).invoke();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                PageScrollView scrollView = (PageScrollView) this.target;
                scrollView.setMScaling(false);
                // The child at index getMCurrent may be absent, and then nothing is posted.
                View viewAt = (View) scrollView.getMChildViews().get(scrollView.getMCurrent());
                if (viewAt != null) {
                    // Posting puts the runnable on the view's message queue, so it runs after this
                    // callback returns and not inside it.
                    scrollView.post(new PageRunnable(scrollView, viewAt, 1));
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                ((AnimatingView) this.target).finishAnimation();
                // finishAnimation runs before the animating flag is cleared.
                AnimatingView element = (AnimatingView) this.target;
                element.setAnimating(false);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                break;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                PageScrollView scrollView = (PageScrollView) this.target;
                // Scaling is flagged first. Then the scroll offsets are reset to 0 and the last
                // focus point to -1, so values stored before this animation are not reused during
                // it.
                scrollView.setMScaling(true);
                scrollView.setMYScroll(0);
                scrollView.setMXScroll(0);
                scrollView.setMLastScaleFocusY(-1.0f);
                scrollView.setMLastScaleFocusX(-1.0f);
                break;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                break;
        }
    }
}
