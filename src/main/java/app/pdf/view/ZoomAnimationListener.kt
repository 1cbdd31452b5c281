/*
 * On each animation frame, clamps the animated value to 1–24 as the owner's scale and reapplies
 * zoom around the fixed pivot, passing the previous scale.
 */
package app.pdf.view

import android.animation.ValueAnimator

internal class ZoomAnimationListener(
    private val owner: PageScrollView,
    private val pivotX: Float,
    private val pivotY: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val oldScale = owner.mScale
        owner.mScale = (animation.animatedValue as Float).coerceAtLeast(1.0f).coerceAtMost(24.0f)
        owner.applyZoom(oldScale, pivotX, pivotY)
    }
}
