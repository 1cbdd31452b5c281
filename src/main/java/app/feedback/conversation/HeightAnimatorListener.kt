/*
 * Each animation frame resizes the input field to the animator's current integer value. It passes
 * that value to ViewUtils.resize with 0 as the second argument. Both branches make the same call,
 * so mode does not change the result.
 */
package app.feedback.conversation

import android.animation.ValueAnimator
import ui.ViewUtils

class HeightAnimatorListener(
    private val bar: BottomActionBar,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> ViewUtils.resize(
                bar.inputField,
                0,
                animation.animatedValue as Int
            )

            else -> ViewUtils.resize(
                bar.inputField,
                0,
                animation.animatedValue as Int
            )
        }
    }
}
