/*
 * An animation listener reused by four animations. On each frame, onAnimationUpdate picks a branch
 * by caseId, casts target to that branch's type and pushes the animator's current value into its
 * views. It keeps no state beyond caseId and target, so each frame's result depends only on the
 * animated value and the target's fields at that moment.
 */
package app.adapter

import android.animation.ValueAnimator

import androidx.constraintlayout.widget.ConstraintLayout

import slide.PageScrollView
import com.mivelor.lib.common.ui.CircularProgressBar
import com.mivelor.lib.rating.RatingActivity
import views.ViewUtils

/**
 * One listener serves several animations. caseId picks how target is cast, so a target of the
 * wrong type throws ClassCastException on the first frame.
 */
class SharedAnimatorUpdateListener(
    val caseId: Int,
    val target: Any?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (caseId) {
            // Fades the dropdown delegate's end icon with the animated value
            0 -> {
                val p = target as ZoomUpdateListener
                // This cast needs a float-valued animator. Case 2 needs an int-valued one instead.
                val animatedValue = animator.animatedValue as Float
                p.iconView.alpha = animatedValue
            }

            1 -> {
                // The progress bar gets the whole animator rather than only its value.
                CircularProgressBar.onAnimationUpdate(target as CircularProgressBar, animator)
            }

            // Applies the animated value as the dialog body's margin
            2 -> {
                val activity = target as RatingActivity
                val b = activity.binding
                ViewUtils.setTopMargin(b.ratingDialogBody as ConstraintLayout, 0, animator.animatedValue as Int)
            }

            // Slides the content and the background by the animated offset
            else -> {
                val p = target as PageScrollView
                val animatedValue = animator.animatedValue as Float
                val forward = p.forward
                val start = p.startOffset
                // Going forward, content moves by the value and background goes to maxOffset minus
                // it. Going backward, both mirror from startOffset. For example, forward with
                // maxOffset 100 and value 30 gives content 30 and background 70.
                p.content.translationX = if (forward) animatedValue else start - animatedValue
                // For example, going backward with startOffset 100 and value 30 gives content 70
                // and background 130.
                val coord = if (p.forward) p.maxOffset - animatedValue else start + animatedValue
                // toInt drops the fraction toward zero, so a coordinate of 70.6 becomes 70.
                PageScrollView.setBackgroundOffset(p, p.background, coord.toInt())
            }
        }
    }
}
