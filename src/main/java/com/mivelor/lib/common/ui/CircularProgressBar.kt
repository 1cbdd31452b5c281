/*
 * Draws a circular progress ring: a full background oval with a foreground arc whose sweep follows
 * a progress value, set directly or animated. Property setters clamp their input and invalidate;
 * stroke width changes also request layout, because onMeasure sizes a square and insets the
 * drawing bounds from the stroke widths. Animated changes run on a ValueAnimator whose update
 * listener is built around this view, and onAnimationFrame, reachable through the companion's
 * onAnimationUpdate, writes mInternalProgress, which onDraw reads. In indeterminate mode a
 * runnable posted on a main-looper Handler restarts a 0-to-100 animation each cycle, alternating a
 * growing and a shrinking arc while rotating the start angle.
 */
package com.mivelor.lib.common.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import app.ui.ScreenUtils
import app.adapter.SharedAnimatorUpdateListener
import app.popup.ProgressTask
import com.mivelor.pdf.R
import kotlin.math.max
import kotlin.math.min

class CircularProgressBar(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    /*************** BEGIN Value setters ***************/

    var start: Float = DEFAULT_VALUE.toFloat()
        set(value) {
            // Wraps values above 360 down by whole turns and then clamps to 0..360: 400 becomes
            // 40, 720 stops at 360, and -30 becomes 0. Fractions are dropped by toInt.
            var ret = value.toInt()
            while (ret > 360) ret -= 360
            field = min(max(ret, 0), 360).toFloat()
            // Also resets the indeterminate start, so the spin uses the new angle until the next
            // animation frame recomputes it.
            mIndeterminateStart = field
            invalidate()
        }

    var fgProgressColor: Int = R.color.md_green_500
        set(value) {
            field = value
            // The property holds a color resource id; the paint gets the resolved color.
            fgPaint.color = ScreenUtils.getColor(context, value)
            invalidate()
        }

    var bgProgressColor: Int = R.color.md_grey_300
        set(value) {
            field = value
            bgPaint.color = ScreenUtils.getColor(context, value)
            invalidate()
        }

    var fgStrokeWidth: Float = 10f
        set(value) {
            field = value
            fgPaint.strokeWidth = field
            // Stroke widths feed the inset of bounds in onMeasure, so a new layout pass is needed,
            // not just a redraw.
            requestLayout()
            invalidate()
        }

    var bgStrokeWidth: Float = 10f
        set(value) {
            field = value
            bgPaint.strokeWidth = field
            requestLayout()
            invalidate()
        }

    var rounded: Boolean = true
        set(value) {
            field = value
            // Only the foreground arc gets the cap; the background is a closed oval.
            fgPaint.strokeCap = if (field) Paint.Cap.ROUND else Paint.Cap.BUTT
            invalidate()
        }

    var reversed: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    var indeterminate: Boolean = false
        set(value) {
            field = value
            // Any queued tick and running animation are stopped first, so toggling the mode does
            // not leave two loops running.
            handler?.removeCallbacks(indeterminateRunnable)
            animator?.cancel()
            // Entering indeterminate mode discards the determinate progress, so the arc restarts
            // from empty.
            if (indeterminate) mInternalProgress = 0f
            // Leaving indeterminate mode posts work only when there is a duration and some
            // progress to animate back to; otherwise nothing is posted.
            if (indeterminate || (animateDuration > 0 && mInternalProgress > 0)) {
                if (handler == null) handler = Handler(Looper.getMainLooper())
                if (indeterminate) handler?.post(indeterminateRunnable)
                else handler?.post(ProgressTask(this, 2))
            }
        }

    var animateDuration: Long = 0L
        set(value) {
            field = value
            invalidate()
        }

    var maximal: Float = PROGRESS_MAX.toFloat()
        set(value) {
            // Rejecting zero also keeps the division by maximal in onDraw from producing a
            // non-finite sweep.
            if (value <= 0) {
                throw IllegalArgumentException("maximal must be positive")
            }
            field = value
            invalidate()
        }

    private var mInternalProgress: Float = 0f
        set(value) {
            // Every write is clamped: to 0..100 in indeterminate mode, otherwise to 0..maximal.
            // For example, 150 with maximal 100 stores 100.
            field = min(max(value, 0f), if (indeterminate) 100f else maximal)
            invalidate()
        }

    var progress: Float
        get() = mInternalProgress
        set(value) {
            // Determinate progress is ignored while spinning.
            if (indeterminate) {
                return
            }
            val max = if (indeterminate) 100f else maximal
            val newProgress = min(max(value, 0f), max)
            // The clamped target is kept in pendingProgress, a field visible to other classes;
            // with a duration, the displayed value changes only as animation frames arrive.
            pendingProgress = newProgress
            if (animateDuration == 0L) {
                mInternalProgress = newProgress
                invalidate()
            } else {
                if (handler == null) handler = Handler(Looper.getMainLooper())
                handler?.post(ProgressTask(this, 0))
            }
        }

    @JvmField
    internal var pendingProgress: Float = 0f

    private var mIndeterminateStart: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var mIndeterminateReversed: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Stays false until the first animation frame and is not reset afterwards.
     */
    private var hasAnimated: Boolean = false

    /*************** END Value setters ***************/

    /*************** BEGIN Internal ***************/
    private val bounds = RectF()

    private val bgPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private val fgPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private var animator: ValueAnimator? = null

    private var handler: Handler? = null

    // Runs one spin of the indeterminate animation and schedules the next one
    private val indeterminateRunnable: Runnable = ProgressTask(this, 1)

    private fun indeterminateTick() {
        if (indeterminate) {
            // Flipping each cycle alternates a growing arc and a shrinking arc; see onDraw.
            mIndeterminateReversed = !mIndeterminateReversed
            animateProgress(0f, 100f)
            // Reschedules itself after one animation length, so the loop continues until
            // indeterminate is cleared or the view detaches and the callback is removed.
            handler?.postDelayed(indeterminateRunnable, animationDuration)
        } else {
            // Outside indeterminate mode, replays the fill from empty up to the current progress.
            animateProgress(0f, mInternalProgress)
        }
    }
    /*************** END Internal ***************/

    private val animationDuration: Long
        get() = if (indeterminate && animateDuration == 0L) ANIMATION_DURATION else animateDuration

    init {
        var a: TypedArray? = null
        try {
            // The INDEX constants address positions in the styleable array that
            // obtainStyledAttributes returns.
            a = context.theme.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, 0, 0)
            // maximal is read before progress so the progress clamp uses the attribute maximum,
            // and indeterminate is read last so its setter sees the final duration and progress.
            maximal = a.getFloat(INDEX_MAXIMAL, maximal)
            mInternalProgress = a.getFloat(INDEX_PROGRESS, mInternalProgress)
            start = a.getFloat(INDEX_START, start)
            fgProgressColor = a.getResourceId(INDEX_FOREGROUND_COLOR, fgProgressColor)
            bgProgressColor = a.getResourceId(INDEX_BACKGROUND_COLOR, bgProgressColor)
            fgStrokeWidth = a.getDimension(INDEX_FOREGROUND_STROKE_WIDTH, fgStrokeWidth)
            bgStrokeWidth = a.getDimension(INDEX_BACKGROUND_STROKE_WIDTH, bgStrokeWidth)
            rounded = a.getBoolean(INDEX_ROUNDED_STROKE, rounded)
            reversed = a.getBoolean(INDEX_REVERSED, reversed)
            animateDuration = a.getInt(INDEX_ANIMATE_DURATION, 0).toLong()
            indeterminate = a.getBoolean(INDEX_INDETERMINATE, indeterminate)
        } finally {
            // Recycled in finally so the array is released even if reading an attribute throws.
            a?.recycle()
        }
    }

    fun animateProgress(start: Float, end: Float) {
        // Cancelling the previous animator leaves only one source writing mInternalProgress.
        animator?.cancel()
        val animator = ValueAnimator.ofFloat(start, end)
        // Indeterminate mode with no duration set uses 1280 ms.
        animator.duration = animationDuration
        animator.addUpdateListener(SharedAnimatorUpdateListener(1, this))
        this.animator = animator
        animator.start()
    }

    private fun onAnimationFrame(it: ValueAnimator) {
            mInternalProgress = it.animatedValue as Float
            if (indeterminate) {
                val isRTL = reversed
                // The start angle spins 2 turns per cycle, or 3 when the arc is shrinking or the
                // bar is reversed. It is negated when reversed and offset by start. Example:
                // progress 50, not reversed, growing phase, start 0 gives 2*360*0.5 = 360 degrees;
                // the shrinking phase gives 540.
                mIndeterminateStart = (if (isRTL || mIndeterminateReversed)
                    INDETERMINATE_REVERSE_SPIN else INDETERMINATE_DEFAULT_SPIN) *
                        360 * mInternalProgress / 100f *
                        (if (isRTL) -1 else 1) + this@CircularProgressBar.start
            }
            hasAnimated = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animator and the queued tick so no more frames or posts target a detached
        // view.
        animator?.cancel()
        handler?.removeCallbacks(indeterminateRunnable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.apply {
            drawOval(bounds, bgPaint)
            // Subtracting 90 moves angle 0 from the canvas's 3 o'clock position to 12 o'clock. In
            // indeterminate mode the growing phase sweeps progress*3.6 degrees and the shrinking
            // phase sweeps (100-progress)*3.6, so progress 25 while shrinking sweeps 270.
            drawArc(
                bounds,
                (if (indeterminate) mIndeterminateStart else start) - 90,
                if (indeterminate)
                    (if (mIndeterminateReversed) 100 - mInternalProgress else mInternalProgress) * 360 / 100f
                else {
                    // While animateDuration is nonzero and no frame has arrived yet, an empty arc
                    // is drawn instead of jumping to the stored value.
                    var realProgress = if (animateDuration == 0L || hasAnimated) mInternalProgress else 0f
                    if (reversed) {
                        // A negative sweep draws counter-clockwise from the start angle.
                        realProgress = -realProgress
                    }
                    // Scales to degrees: progress 25 of maximal 50 sweeps 180.
                    realProgress * 360 / maximal
                },
                false, fgPaint
            )
        }
    }

    @Suppress("SuspiciousNameCombination")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        // Takes the smaller of the two default sizes so the view is always square: a 200 by 300
        // offer gives 200 by 200.
        val minSize = min(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), h)
        setMeasuredDimension(minSize, minSize)
        // Insetting by half the wider stroke keeps both strokes inside the view; with stroke 10
        // and size 200, the bounds run from 5 to 195.
        val strokeWidth = max(fgStrokeWidth, bgStrokeWidth)
        val halfStrokeWidth = strokeWidth / 2
        bounds.set(
            halfStrokeWidth, halfStrokeWidth,
            minSize - halfStrokeWidth, minSize - halfStrokeWidth
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
    }

    companion object {
        /**
         * These static bridges let other classes reach the private tick and frame handlers.
         */
        @JvmStatic
        fun onIndeterminateTick(bar: CircularProgressBar) = bar.indeterminateTick()

        @JvmStatic
        fun onAnimationUpdate(bar: CircularProgressBar, animator: ValueAnimator) = bar.onAnimationFrame(animator)

        const val DEFAULT_VALUE = 0
        private const val PROGRESS_MAX = 100
        private const val ANIMATION_DURATION = 1280L
        private const val INDETERMINATE_DEFAULT_SPIN = 2
        private const val INDETERMINATE_REVERSE_SPIN = 3

        // Indices into the styleable attribute array
        private const val INDEX_ANIMATE_DURATION = 3
        private const val INDEX_BACKGROUND_COLOR = 4
        private const val INDEX_BACKGROUND_STROKE_WIDTH = 5
        private const val INDEX_FOREGROUND_COLOR = 6
        private const val INDEX_FOREGROUND_STROKE_WIDTH = 7
        private const val INDEX_INDETERMINATE = 8
        private const val INDEX_REVERSED = 9
        private const val INDEX_ROUNDED_STROKE = 10
        private const val INDEX_MAXIMAL = 11
        private const val INDEX_PROGRESS = 12
        private const val INDEX_START = 13
    }
}
