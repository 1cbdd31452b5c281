/*
 * Extension helpers for the rating screen's animations. Visibility and click helpers forward to
 * views.ViewUtils. The animation helpers post a reveal with postDelayed and start their animators
 * with the same delay, so the view appears as its animation begins.
 */
package viewext

import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import views.ViewUtils

/* View helpers the rating screen calls as extensions; they hand on to views.ViewUtils. */

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.setOnClick(block: () -> Any?) = ViewUtils.setOnClick(this, block)

fun View.setBackgroundColorRes(colorRes: Int) = ViewUtils.setBackgroundColorRes(this, colorRes)

fun TextView.setTextColorRes(colorRes: Int) = ViewUtils.setTextColorRes(this, colorRes)

fun ImageView.setTintRes(colorRes: Int, mode: PorterDuff.Mode) =
    setColorFilter(ContextCompat.getColor(context, colorRes), mode)

/** Runs the block when a touch on the view ends; the view takes the touch, as a click does. */
fun View.setOnTouchClick(block: () -> Any?) = setOnTouchListener { _, event ->
    if (event.action == MotionEvent.ACTION_UP) block()
    // Returning true consumes every event, including down and move, so no click or long-click
    // listener on the view fires as well.
    true
}

/** Stops the view's animations and puts its alpha, rotation and scale back. */
fun View.resetView() {
    // Running animations are cancelled before the values are reset, or a running animator would
    // overwrite them on its next frame.
    animate().cancel()
    clearAnimation()
    alpha = 1f
    rotation = 0f
    scaleX = 1f
    scaleY = 1f
}

/** Turns the view from one angle to another after delay. */
fun View.rotate(from: Float, to: Float, duration: Long, delay: Long) =
    ObjectAnimator.ofFloat(this, View.ROTATION, from, to).apply {
        // this.duration is the animator's property; plain duration would be the parameter.
        this.duration = duration
        startDelay = delay
    }.start()

/** Grows the view from scale to full size and back, after delay; it is shown when it starts. */
fun View.scaleInOut(scale: Float, duration: Long, delay: Long) {
    // The reveal is posted with the same delay, so the view becomes visible as scaling starts.
    reveal(delay)
    // Three keyframes, scale then 1 then scale; e.g. scale 0.8 over 600 ms reaches full size at
    // 300 ms.
    ObjectAnimator.ofFloat(this, View.SCALE_X, scale, 1f, scale).apply { this.duration = duration; startDelay = delay }.start()
    ObjectAnimator.ofFloat(this, View.SCALE_Y, scale, 1f, scale).apply { this.duration = duration; startDelay = delay }.start()
}

/**
 * Fades the view from one alpha to another after delay; it is shown when it starts. Unless keep,
 * the alpha goes back to from when the fade ends.
 */
fun View.fadeView(from: Float, to: Float, duration: Long, delay: Long, keep: Boolean) {
    reveal(delay)
    // Alpha is set to from at once, while the view may still be hidden during the delay.
    alpha = from
    // ViewPropertyAnimator starts by itself on the next frame, so no start call is needed.
    animate().alpha(to).setDuration(duration).setStartDelay(delay).withEndAction { if (!keep) alpha = from }
}

/** Shows the view and its row of stars once delay has passed. */
private fun View.reveal(delay: Long) = postDelayed({
    (parent as? View)?.let { ViewUtils.show(it) }
    // Runs after the parent is shown; a parent that is not a View, such as the view root, is
    // skipped by the safe cast.
    ViewUtils.show(this)
}, delay)
