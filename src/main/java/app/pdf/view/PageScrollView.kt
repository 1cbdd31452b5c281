/*
 * Shows a document as a row or column of page views, keeping only the current page and its two
 * neighbours attached and positioning them in layoutChildren. Touch input goes from onTouchEvent
 * into a GestureDetector and a ScaleGestureDetector. Drags, flings, zooms and edge taps only
 * change mXScroll, mYScroll, mScale or the Scroller, and the layout they request applies those
 * deltas, moves mCurrent when a page edge crosses the middle of the view, and then zeroes the
 * deltas. Scroller animations advance one step per run() call, and run() reposts itself through
 * pageRunnable until the scroller finishes. The reader activity, reached through the listener,
 * receives page changes, toolbar toggles, annotation and widget selection, and link navigation.
 */
package app.pdf.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.SparseArray
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.AdapterView
import android.widget.Scroller
import android.widget.TextView

import app.pdflist.FileActionHandler

import com.artifex.mupdf.fitz.Link
import com.bumptech.glide.manager.AnimationFrameRunner
import com.mivelor.pdf.R

import app.tasks.MultiTaskLambda
import app.task.ActionTask
import app.reader.settings.ActionPairRunner
import app.feedback.conversation.AnimatorActionListener
import app.crash.CrashlyticsWrapper
import app.ime.AnnotationItem
import app.ime.LinkItem
import app.ime.HitType
import app.ime.TextLoadTask
import app.ime.WidgetItem
import app.pdf.PageOperation

import reader.ReaderAction
import reader.OrientationApplier
import reader.ToolbarMode

import listener.ReaderListener
import androidx.appcompat.app.AlertDialog
import app.ui.ScreenUtils
import core.AppHolder
import app.views.ViewUtils
import app.state.SearchState
import anim.FlingDirection
import app.util.Kotlin

import java.util.LinkedList

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * An AdapterView whose adapter must be a PageAdapter. It serves as its own gesture, double-tap and
 * scale listener, and as the Runnable that drives scroll animation steps.
 */
class PageScrollView(context: Context) : AdapterView<Adapter>(context, null, 0),
    GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener,
    ScaleGestureDetector.OnScaleGestureListener,
    Runnable {

    companion object {
        /**
         * Picks the shift closest to zero inside the allowed range [left, right] and [top,
         * bottom], so a page already in bounds stays put. For left -80 and right -10 the x result
         * is -10; for -50..30 it is 0.
         */
        fun clampToOrigin(r: Rect): Point {
            return Point(
                min(max(0, r.left), r.right),
                min(max(0, r.top), r.bottom)
            )
        }

        // Scroll step of about 90% of the view, stretched or shrunk a little so the gap is covered in even steps.
        fun computeSnapOffset(viewSize: Int, gap: Int): Int {
            // For viewSize 1000 the base step is 900. With a gap of 1850 the remainder is 50 and
            // base is 2; extra is 25, which is within 50, so the step grows to 925 and two steps
            // cover the gap exactly. A gap smaller than one step gives base 0, the float divisions
            // become infinite, no branch applies, and the gap itself is returned. viewSize must be
            // at least 1, because a step of 0 makes the modulo throw.
            var step = (viewSize * 0.9 + 0.5).toInt()
            val remainder = gap % step
            val base = gap / step
            if (remainder != 0) {
                val extra = (remainder / base.toFloat()).toDouble()
                if (extra <= 0.05 * viewSize) {
                    step += (extra + 0.5).toInt()
                } else {
                    // When stretching would need more than 5% of the view, the step is shrunk by
                    // the shortfall spread over the base count instead. This only happens if the
                    // cut per step is at most 10% of the view; otherwise the plain step is kept.
                    val missing = ((step - remainder) / base.toFloat()).toDouble()
                    if (missing <= viewSize * 0.1) {
                        step -= (missing + 0.5).toInt()
                    }
                }
            }
            // Never returns more than the gap, so the last step stops at the target.
            return min(step, gap)
        }
    }

    /**
     * Cast to OrientationApplier wherever it is used, to reach the activity. While it is null,
     * every activity update is skipped.
     */
    private var readerListener: ReaderListener? = null
    /**
     * setAdapter casts to this type, so any other Adapter throws ClassCastException.
     */
    private var pageAdapter: PageAdapter? = null

    /**
     * Pixel shift gathered from drags, flings and zoom since the last layout. layoutChildren adds
     * it to the current page's position and resets both values to zero.
     */
    var mXScroll = 0
    var mYScroll = 0

    /**
     * Index of the page treated as current. layoutChildren moves it by one whenever a page edge
     * crosses the middle of the view.
     */
    var mCurrent = 0
    /**
     * Attached page views keyed by page index. After each layout only keys mCurrent - 1 to
     * mCurrent + 1 remain.
     */
    val mChildViews = SparseArray<View>(3)

    /**
     * Detached page views that getOrCreatePage hands back to the adapter as convertView.
     */
    private val recycledViews = LinkedList<View>()

    /**
     * Set by moveToIndex and resetWithOffset. The next layoutChildren then detaches every page and
     * rebuilds around mCurrent.
     */
    private var resetPending = false
    /**
     * Extra vertical offset applied when the current page is next created. layoutChildren consumes
     * it and clears it.
     */
    private var pendingYOffset = 0
    /**
     * Set by resetWithOffset. When nonzero, it replaces the top of a newly created current page.
     */
    private var pendingXOffset = 0

    /**
     * Stays true from a pinch until the next ACTION_DOWN, so the taps and drags that end a pinch
     * do not toggle or hide toolbars.
     */
    private var scaleGestureActive = false
    /**
     * True only between onScaleBegin and onScaleEnd. Flings and drag scrolling are ignored while
     * it is set.
     */
    var mScaling = false

    /**
     * True when pages sit side by side. loadDisplayConfig sets it from the vertical-scroll
     * preference and from landscapeMode.
     */
    private var horizontalLayout = false
    /**
     * Space between pages in pixels. loadDisplayConfig replaces it with 8 dp or 4 dp.
     */
    private var pageGap = 20

    /**
     * User zoom applied on top of the fit-to-view scale; onScale keeps it between 1 and 24.
     */
    var mScale = 1.0f
    var mPreviousScale = 1.0f

    /**
     * Whether the scroller was running at the last handled down. A tap that stopped a scroll is
     * then not treated as a tap.
     */
    private var wasScrollingOnDown = false

    /**
     * True between ACTION_DOWN and ACTION_UP. While it is set, layout clamps only the cross axis
     * and run() does not post the settle runnable.
     */
    private var touchActive = false
    /**
     * Time of the last vertical fling. onDown uses it to ignore a down that arrives within 50 ms.
     */
    private var lastFlingTime: Long = 0
    /**
     * Scroller position already added to mXScroll and mYScroll. It is zeroed before every
     * startScroll or fling so that run() applies only the new deltas.
     */
    private var lastScrollX = 0
    private var lastScrollY = 0

    private val gestureDetector = GestureDetector(context, this)
    private val scaleDetector = ScaleGestureDetector(context, this)
    private val scroller = Scroller(context)

    /**
     * Drives run(). post() is called after each scroller start, and again by run() while scrolling
     * continues.
     */
    private val pageRunnable: AnimationFrameRunner
    private var density = 3f
    /**
     * Width in pixels of the strips at the left and right edges where a tap turns the page in
     * horizontal layout.
     */
    private var edgeTapWidth = 0

    /**
     * Focus of the previous onScale event. onScaleBegin sets it to -1 so the first event adds no
     * pan.
     */
    var mLastScaleFocusX = 0f
    var mLastScaleFocusY = 0f
    /**
     * Last point added to an ink stroke, used for the 2-pixel move threshold in draw mode.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * Setting this jumps to the page with no extra vertical offset; moveToIndex ignores
     * out-of-range values.
     */
    var displayedViewIndex: Int
        get() = mCurrent
        set(index) = moveToIndex(index, 0)

    /**
     * Null when the current page has no attached view.
     */
    val displayedView: PageView?
        get() = mChildViews[mCurrent] as PageView?

    val displayedViewOffset: Int
        get() = mChildViews[mCurrent]?.top ?: 0

    /**
     * DRAW feeds ink, SELECT builds a text selection rectangle, and VIEW scrolls, zooms and
     * handles taps.
     */
    var mode = ViewMode.VIEW

    /**
     * Forwards the flag to the adapter and to every attached page; with no pages attached, only
     * the field and the adapter change. The page arrangement only follows once loadDisplayConfig
     * runs again, as it does in resetWithOffset, and that keeps the layout vertical in landscape.
     */
    var landscapeMode = false
        set(landscape) {
            field = landscape
            pageAdapter?.let { adapter ->
                adapter.landscape = landscape
            }
            if (mChildViews.size() == 0) {
                return
            }
            val count = mChildViews.size()
            for (i in 0 until count) {
                (mChildViews.valueAt(i) as PageView).run { setLandscapeMode(landscape) }
            }
        }

    /**
     * loadDisplayConfig reads landscapeMode, which is still false here, so construction starts
     * from the preference alone.
     */
    init {
        pageRunnable = AnimationFrameRunner(this, this)
        loadDisplayConfig()
    }

    fun setReaderListener(listener: ReaderListener) {
        readerListener = listener
    }

    override fun getSelectedView(): View? {
        return null
    }

    /**
     * Positioning goes through displayedViewIndex and moveToIndex instead.
     */
    override fun setSelection(position: Int) {
        throw UnsupportedOperationException()
    }

    /**
     * Throws if called before setAdapter.
     */
    override fun getAdapter(): Adapter {
        return pageAdapter!!
    }

    /**
     * When a different adapter replaces the current one, the old adapter's bitmap is recycled and
     * dropped. Setting the same adapter again keeps its bitmap.
     */
    override fun setAdapter(adapter: Adapter?) {
        pageAdapter?.takeIf { it !== adapter }?.let { old ->
            old.bitmap?.recycle()
            old.bitmap = null
        }
        pageAdapter = adapter as PageAdapter
        requestLayout()
    }

    /**
     * Clears the search highlight once the user leaves the page that holds the current result. It
     * then moves the seek bar without animation and tells the activity about the new page.
     */
    fun notifyIndexChanged(index: Int) {
        SearchState.current?.let { result ->
            if (result.page != index) {
                SearchState.current = null
                updateSearchBoxes()
            }
        }
        readerListener?.let { listener ->
            val activity = (listener as OrientationApplier).activity
            activity.footer.pageSeekBar.setProgress(index, false)
            activity.onPageSelected(index)
        }
    }

    /**
     * An OutOfMemoryError while creating or measuring pages is recorded and not rethrown.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        try {
            layoutChildren()
        } catch (e: OutOfMemoryError) {
            CrashlyticsWrapper.getInstance().recordException(e)
        }
    }

    /**
     * Applies the pending scroll in four steps. It changes mCurrent when the current page's edge
     * crosses the view centre, detaches pages more than one index away, places the current page
     * with edge clamping, and then lays the neighbours out beside it.
     */
    fun layoutChildren() {
        if (isInEditMode) {
            return
        }
        // A pending reset recycles every attached page and zeroes the scroll, so the current page
        // is recreated at its centred position below.
        if (resetPending) {
            resetPending = false
            mYScroll = 0
            mXScroll = 0
            val count = mChildViews.size()
            for (i in 0 until count) {
                val view = mChildViews.valueAt(i) as PageView
                view.also {
                    it.reset()
                    recycledViews.add(it)
                    removeViewInLayout(it)
                }
            }
            mChildViews.clear()
            // Posts the animation runnable so run() follows the rebuilt layout.
            pageRunnable.post()
        } else {
            val view = mChildViews[mCurrent]
            view?.let {
                val center = getCenterOffset(view)
                if (horizontalLayout) {
                    // Advances when the current page's right edge plus half the gap, after the
                    // pending scroll, lies left of the view centre and a next page exists. The
                    // backward test mirrors this using the left edge.
                    if (mXScroll + center.x + it.left + it.measuredWidth + pageGap / 2 < width / 2 && mCurrent + 1 < adapter.count) {
                        // The outgoing page is posted to PageRunnable with 0, and recyclePage
                        // clears its selection and ink before the index moves.
                        post(PageRunnable(this, view, 0))
                        pageRunnable.post()
                        recyclePage(mCurrent)
                        mCurrent++
                        notifyIndexChanged(mCurrent)
                    }
                    if (mXScroll - center.x + it.left - pageGap / 2 >= width / 2 && mCurrent > 0) {
                        post(PageRunnable(this, view, 0))
                        pageRunnable.post()
                        recyclePage(mCurrent)
                        mCurrent--
                        notifyIndexChanged(mCurrent)
                    }
                } else {
                    // Example: with height 1000 and gap 4, a page bottom that lands at 497 after
                    // the scroll gives 497 + 2 < 500, so the next page becomes current. The
                    // backward test fires when the top minus half the gap reaches the middle.
                    if (mYScroll + it.top + it.measuredHeight + pageGap / 2 < height / 2 && mCurrent + 1 < adapter.count) {
                        post(PageRunnable(this, view, 0))
                        pageRunnable.post()
                        recyclePage(mCurrent)
                        mCurrent++
                        notifyIndexChanged(mCurrent)
                    }
                    if (mYScroll + it.top - pageGap / 2 >= height / 2 && mCurrent > 0) {
                        post(PageRunnable(this, view, 0))
                        pageRunnable.post()
                        recyclePage(mCurrent)
                        mCurrent--
                        notifyIndexChanged(mCurrent)
                    }
                }
            }
        }
        val size = mChildViews.size()
        // The keys are copied first, because removing from the SparseArray while indexing it would
        // shift later entries.
        val keysCopy = IntArray(size) { index -> mChildViews.keyAt(index) }
        for (i in 0 until size) {
            val key = keysCopy[i]
            // Only pages adjacent to the current one stay attached; the others are reset and
            // pooled for reuse.
            if (key < mCurrent - 1 || key > mCurrent + 1) {
                val page = mChildViews[key] as PageView
                page.reset()
                recycledViews.add(page)
                removeViewInLayout(page)
                mChildViews.remove(key)
            }
        }
        // Records whether the current page is new before getOrCreatePage adds it, because a new
        // page has no previous position to scroll from.
        val isNewContentAtCurrentIndex = mChildViews[mCurrent] == null
        val currentChild = getOrCreatePage(mCurrent)
        var top: Int
        val center = getCenterOffset(currentChild)
        var left = if (isNewContentAtCurrentIndex) {
            // A new page starts centred and shifted by pendingYOffset, and a nonzero
            // pendingXOffset overrides that top value.
            top = center.y + pendingYOffset
            pendingYOffset = 0
            if (pendingXOffset != 0) {
                top = pendingXOffset
                pendingXOffset = 0
            }
            center.x
        } else {
            // An existing page keeps its old position, moved by the pending scroll.
            top = mYScroll + currentChild.top
            mXScroll + currentChild.left
        }
        // The scroll has now been folded into left and top, so it is zeroed to avoid adding it
        // twice on the next pass.
        mYScroll = 0
        mXScroll = 0
        var right = left + currentChild.measuredWidth
        var bottom = top + currentChild.measuredHeight
        run {
            if (!horizontalLayout) {
                // A single page has its vertical position clamped: centred if it is shorter than
                // the view, otherwise kept covering it.
                if (adapter.count == 1) {
                    val viewRect = clampRectToView(left, top, right, bottom)
                    val clamped = clampToOrigin(viewRect)
                    top += clamped.y
                    bottom += clamped.y
                } else {
                    // The first page cannot be pulled below the top, and the last page's bottom
                    // cannot rise above the view's bottom. Either stop also ends any running
                    // fling.
                    if (mCurrent == 0 && top >= 0) {
                        top = 0
                        bottom = currentChild.measuredHeight
                        scroller.forceFinished(true)
                    }
                    val viewHeight = height
                    if (mCurrent == adapter.count - 1 && bottom <= viewHeight) {
                        bottom = viewHeight
                        top = bottom - currentChild.measuredHeight
                        scroller.forceFinished(true)
                    }
                }
                // When zoomed in vertical layout, horizontal panning is limited to the page edges.
                if (mScale > 1.0f) {
                    val viewRect = clampRectToView(left, top, right, bottom)
                    val clamped = clampToOrigin(viewRect)
                    left += clamped.x
                    right += clamped.x
                }
            }
        }
        run {
            // During a touch or an animation, only the cross axis is clamped, and only for pages
            // that fit along that axis, so a main-axis drag can run past the page into its
            // neighbours. At rest, x is clamped, and y too in horizontal layout, which settles a
            // page that was dragged out of bounds.
            if (touchActive || !scroller.isFinished) {
                if (horizontalLayout) {
                    if (currentChild.measuredHeight <= height) {
                        val viewRect = clampRectToView(left, top, right, bottom)
                        val clamped = clampToOrigin(viewRect)
                        top += clamped.y
                        bottom += clamped.y
                    }
                } else if (currentChild.measuredWidth <= width) {
                    val viewRect = clampRectToView(left, top, right, bottom)
                    val clamped = clampToOrigin(viewRect)
                    left += clamped.x
                    right += clamped.x
                }
            } else {
                val viewRect = clampRectToView(left, top, right, bottom)
                val clamped = clampToOrigin(viewRect)
                left += clamped.x
                right += clamped.x
                if (horizontalLayout) {
                    top += clamped.y
                    bottom += clamped.y
                }
            }
        }
        currentChild.layout(left, top, right, bottom)
        // The previous page goes above the current one (vertical) or to its left (horizontal),
        // centred on the cross axis. Horizontal example: width 1000, current page 800 wide
        // (center.x 100), previous page 600 wide (leftCenter.x 200), gap 8. That gives
        // horizontalGap 308, so the previous page ends 308 px left of the current page's left
        // edge.
        if (mCurrent > 0) {
            val leftChild = getOrCreatePage(mCurrent - 1)
            val leftCenter = getCenterOffset(leftChild)
            if (horizontalLayout) {
                val horizontalGap = leftCenter.x + pageGap + center.x
                val childLeft = left - leftChild.measuredWidth - horizontalGap
                val verticalSum = bottom + top
                leftChild.layout(
                    childLeft,
                    (verticalSum - leftChild.measuredHeight) / 2,
                    left - horizontalGap,
                    (leftChild.measuredHeight + verticalSum) / 2
                )
            } else {
                val verticalGap = pageGap
                val horizontalSum = left + right
                leftChild.layout(
                    (horizontalSum - leftChild.measuredWidth) / 2,
                    top - leftChild.measuredHeight - verticalGap,
                    (leftChild.measuredWidth + horizontalSum) / 2,
                    top - verticalGap
                )
            }
        }
        // The next page mirrors the previous one: below the current page after pageGap, or to its
        // right after the combined gap.
        if (mCurrent + 1 < adapter.count) {
            val nextChild = getOrCreatePage(mCurrent + 1)
            val nextCenter = getCenterOffset(nextChild)
            if (horizontalLayout) {
                val horizontalGap = center.x + pageGap + nextCenter.x
                val verticalSum = bottom + top
                nextChild.layout(
                    right + horizontalGap,
                    (verticalSum - nextChild.measuredHeight) / 2,
                    nextChild.measuredWidth + right + horizontalGap,
                    (nextChild.measuredHeight + verticalSum) / 2
                )
            } else {
                val horizontalSum = left + right
                val childLeft = (horizontalSum - nextChild.measuredWidth) / 2
                val childTop = bottom + pageGap
                nextChild.layout(childLeft, childTop, (nextChild.measuredWidth + horizontalSum) / 2, nextChild.measuredHeight + childTop)
            }
        }
        invalidate()
    }

    /**
     * Clears the annotation selection, ink and text-selection state of the page leaving the
     * current slot. The view itself stays attached.
     */
    fun recyclePage(index: Int) {
        val view = mChildViews[index] as PageView? ?: return
        view.deselectAnnotation()
        val annotation = view.annotation
        annotation.inkState.clear()
        view.mInteractionLayer?.invalidate()
        annotation.selector.run {
            selection = null
            text = null
        }
        view.mInteractionLayer?.invalidate()
    }

    /**
     * Takes the oldest pooled view, or returns null so the adapter builds a new one.
     */
    private val cached: View?
        get() = if (recycledViews.size == 0) null else recycledViews.removeFirst()

    /**
     * Returns the range of shifts that would bring the page, with the pending scroll applied, into
     * bounds. A range that contains (0,0) means no correction is needed.
     */
    fun getClampedPageRect(view: View): Rect {
        return view.run {
            val viewRect = clampRectToView(
                left + mXScroll,
                top + mYScroll,
                left + measuredWidth + mXScroll,
                top + measuredHeight + mYScroll
            )
            viewRect
        }
    }

    /**
     * Returns the attached view for the index, or asks the adapter for one and lets it reuse a
     * pooled view. A new view is added at child index 0 without triggering another layout, and
     * stored under its page index. It is then measured to fit the view at the current zoom, and
     * given the search boxes if the active result is on that page.
     */
    fun getOrCreatePage(index: Int): View {
        mChildViews[index]?.let {
            return it
        }
        return pageAdapter!!.getView(index, cached, this).also {
            if (it is PageView) {
                it.setLandscapeMode(landscapeMode)
            }
            val params = it.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addViewInLayout(it, 0, params, true)
            mChildViews.append(index, it)
            fitPageToView(it).also { _ ->
                val boxes = SearchState.current?.takeIf { result ->
                    result.page == index
                }?.boxes
                (it as PageView).setSearchBoxes(boxes)
            }
        }
    }

    /**
     * From page bounds, returns the horizontal shift range width-right..-left and the vertical
     * range height-bottom..-top that keep the page covering the view. For a page narrower than the
     * view, the range collapses to its midpoint, which is the shift that centres it. Example:
     * width 1000 and page 100..700 give 300 and -100; both become 100, which moves the page to
     * 200..800.
     */
    fun clampRectToView(left: Int, top: Int, right: Int, bottom: Int): Rect {
        var leftClamped = width - right
        var rightClamped = -left
        var topClamped = height - bottom
        var bottomClamped = -top
        if (leftClamped > rightClamped) {
            leftClamped = ((leftClamped + rightClamped) / 2).also { rightClamped = it }
        }
        if (topClamped > bottomClamped) {
            topClamped = ((topClamped + bottomClamped) / 2).also { bottomClamped = it }
        }
        return Rect(leftClamped, topClamped, rightClamped, bottomClamped)
    }

    /**
     * Animates over 400 ms by the smallest shift that brings the view inside bounds; for a
     * neighbouring page this slides it into place. Nothing starts when the view is already in
     * bounds.
     */
    fun scrollToView(view: View) {
        val viewRect = getClampedPageRect(view)
        val clamped = clampToOrigin(viewRect)
        if (clamped.x != 0 || clamped.y != 0) {
            lastScrollY = 0
            lastScrollX = 0
            scroller.startScroll(0, 0, clamped.x, clamped.y, 400)
            pageRunnable.post()
        }
    }

    /**
     * Keeps the content under the pinch focus fixed. With ratio 2 and the focus 100 px right of
     * the page's left edge, mXScroll drops by 100, so that point stays put after the page doubles.
     * Focus movement since the previous event is added as a pan.
     */
    fun applyZoom(scaleBeforeZoom: Float, focusX: Float, focusY: Float) {
        val ratio = mScale / scaleBeforeZoom
        val currentChild = mChildViews[mCurrent]
        currentChild?.let { view ->
            val baseX = view.left + mXScroll
            val baseY = view.top + mYScroll
            val offsetX = (focusX.toInt() - baseX).toFloat()
            mXScroll += (offsetX - offsetX * ratio).toInt()
            val offsetY = (focusY.toInt() - baseY).toFloat()
            mYScroll += (offsetY - ratio * offsetY).toInt()
            if (mLastScaleFocusX >= 0f) {
                mXScroll += (focusX - mLastScaleFocusX).toInt()
            }
            if (mLastScaleFocusY >= 0f) {
                mYScroll += (focusY - mLastScaleFocusY).toInt()
            }
            mLastScaleFocusX = focusX
            mLastScaleFocusY = focusY
            requestLayout()
        }
    }

    /**
     * The edge tap width is 48 dp, capped at a sixth of the screen width; a 240 px wide screen
     * caps it at 40 px. Layout is horizontal only when both the vertical-scroll preference and
     * landscapeMode are off.
     */
    fun loadDisplayConfig() {
        val displayMetrics = context.resources.displayMetrics
        density = displayMetrics.density
        val screenWidth = ScreenUtils.getScreenWidth(context)
        var edgeTap = Kotlin.dpToPx(48.0f)
        if (screenWidth > 0) {
            edgeTap = min(edgeTap, screenWidth / 6)
        }
        edgeTapWidth = edgeTap
        val verticalScroll = AppHolder.getInstance().applicationContext
            .getSharedPreferences("reader_config", Context.MODE_PRIVATE).getBoolean("key_vertical_scroll", false)
        horizontalLayout = !verticalScroll && !landscapeMode
        pageGap = if (horizontalLayout) Kotlin.dpToPx(8.0f) else Kotlin.dpToPx(4.0f)
    }

    /**
     * Gives each attached page the active search result's boxes when the result is on that page,
     * and null otherwise.
     */
    fun updateSearchBoxes() {
        val size = mChildViews.size()
        for (i in 0 until size) {
            val key = mChildViews.keyAt(i)
            (mChildViews.valueAt(i) as PageView).run {
                val boxes = SearchState.current?.takeIf { result -> result.page == key }?.boxes
                setSearchBoxes(boxes)
            }
        }
    }

    /**
     * Measures the view at its natural size, then scales it to fit. In landscape it fits the width
     * only; otherwise the whole page fits. A 600x800 page in a 1080x1920 view gets min(1.8, 2.4) =
     * 1.8, which is 1080x1440 at mScale 1 and 2160x2880 at mScale 2.
     */
    fun fitPageToView(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val fitScale = if (landscapeMode) {
            width / view.measuredWidth.toFloat()
        } else {
            min(width / view.measuredWidth.toFloat(), height / view.measuredHeight.toFloat())
        }
        val scaledWidth = view.measuredWidth * fitScale * mScale
        val scaledHeight = view.measuredHeight * fitScale * mScale
        // OR-ing EXACTLY onto the pixel size builds the same spec as makeMeasureSpec, for sizes
        // that fit in the spec's size bits.
        view.measure(
            scaledWidth.toInt() or View.MeasureSpec.EXACTLY,
            scaledHeight.toInt() or View.MeasureSpec.EXACTLY
        )
    }

    /**
     * Half of the free space on each axis, never negative; when the page is larger than the view,
     * the offset is 0.
     */
    fun getCenterOffset(view: View): Point {
        return Point(
            max((width - view.measuredWidth) / 2, 0),
            max((height - view.measuredHeight) / 2, 0)
        )
    }

    /**
     * Drops all pages, cached page sizes and pooled views, returns the zoom to 1 and rereads the
     * display config. It then relays out, using offset as the new current page's top.
     */
    fun resetWithOffset(offset: Int) {
        resetPending = true
        mScale = 1.0f
        mYScroll = 0
        mXScroll = 0
        pendingXOffset = offset
        (adapter as PageAdapter).pageSizes.clear()
        val count = mChildViews.size()
        for (i in 0 until count) {
            val view = mChildViews.valueAt(i) as PageView
            view.reset()
            removeViewInLayout(view)
        }
        mChildViews.clear()
        // Pooled views are discarded too, so the adapter builds every page fresh.
        recycledViews.clear()
        loadDisplayConfig()
        requestLayout()
    }

    /**
     * Ignores indexes outside the adapter range. yOffset is kept only in vertical layout, and the
     * reset rebuilds all pages around the new index on the next layout.
     */
    fun moveToIndex(index: Int, yOffset: Int) {
        if (index in 0 until adapter.count) {
            recyclePage(mCurrent)
            mCurrent = index
            if (!horizontalLayout) {
                pendingYOffset = yOffset
            }
            notifyIndexChanged(index)
            resetPending = true
            requestLayout()
        }
    }

    /**
     * Each attached page is re-fitted whenever this view is measured, so a change in size or zoom
     * resizes every page.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = childCount
        for (i in 0 until size) {
            fitPageToView(getChildAt(i))
        }
    }

    /**
     * A size change rebuilds the layout and keeps the current page's top as the offset. It goes
     * through the activity's pageView, so nothing happens before the listener is set.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        readerListener?.let { listener ->
            (listener as OrientationApplier).activity.pageView?.let { readerView ->
                readerView.resetWithOffset(readerView.displayedViewOffset)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // In draw mode the event both feeds ink and still reaches the gesture detectors below.
        if (mode == ViewMode.DRAW) {
            val x = event.x
            val y = event.y
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    displayedView?.run {
                        val inkState = annotation.inkState
                        val point = toPagePoint(x, y)
                        // Each ACTION_DOWN starts a new stroke holding the touch point, converted
                        // to page coordinates.
                        if (inkState.strokes == null) {
                            inkState.strokes = ArrayList()
                        }
                        inkState.strokes!!.add(ArrayList<com.artifex.mupdf.fitz.Point>().also { inner -> inner.add(point) })
                        mInteractionLayer?.invalidate()
                    }
                    lastTouchX = x
                    lastTouchY = y
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = abs(x - lastTouchX)
                    val dy = abs(y - lastTouchY)
                    // Points closer than 2 px to the last recorded one on both axes are skipped,
                    // and lastTouch moves only when a point is taken.
                    if (dx >= 2.0f || dy >= 2.0f) {
                        displayedView?.run {
                            val inkState = annotation.inkState
                            val point = toPagePoint(x, y)
                            // Moves arrive with no stroke started are dropped.
                            inkState.strokes?.takeIf { it.isNotEmpty() }?.let { strokeList ->
                                strokeList.last().add(point)
                                mInteractionLayer?.invalidate()
                            }
                        }
                        lastTouchX = x
                        lastTouchY = y
                    }
                }
            }
        }
        // A new gesture clears the pinch flag before the detectors run, so onSingleTapConfirmed
        // and onScroll see this gesture's state.
        if (event.actionMasked and event.action == MotionEvent.ACTION_DOWN) {
            scaleGestureActive = false
        }
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
            touchActive = true
        }
        // On lift in horizontal layout, the current page is snapped into bounds if no animation is
        // running. With the scroller idle, the page is also posted to PageRunnable with 1.
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            touchActive = false
            val currentChild = mChildViews[mCurrent]
            currentChild?.let {
                if (scroller.isFinished && horizontalLayout) {
                    scrollToView(currentChild)
                }
                if (scroller.isFinished) {
                    post(PageRunnable(this, currentChild, 1))
                }
            }
        }
        // Every touch event requests a layout so that pending scroll deltas get applied.
        requestLayout()
        return true
    }

    override fun onDown(e: MotionEvent): Boolean {
        // In vertical layout, a down within 50 ms of the last fling leaves the fling running.
        if (!horizontalLayout && abs(System.currentTimeMillis() - lastFlingTime) < 50L) {
            return true
        }
        // Records whether this down interrupts a scroll, before stopping it.
        wasScrollingOnDown = !scroller.isFinished
        scroller.forceFinished(true)
        return true
    }

    /**
     * Ignored while scaling or outside VIEW mode.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (mScaling || mode != ViewMode.VIEW) {
            return true
        }
        val currentChild = mChildViews[mCurrent] ?: return true
        val clampedRect = getClampedPageRect(currentChild)
        // Horizontal layout decides by velocityX and vertical layout by velocityY, so only one
        // axis picks the direction.
        val direction = when {
            horizontalLayout && velocityX > 0.0f -> FlingDirection.RIGHT
            horizontalLayout -> FlingDirection.LEFT
            velocityY > 0.0f -> FlingDirection.DOWN
            else -> FlingDirection.UP
        }
        when (direction) {
            FlingDirection.UP, FlingDirection.DOWN -> {
                // A vertical fling becomes a fixed-distance scroll. The velocity in px/s divided
                // by density gives the distance, capped at ten page heights when the page height
                // is known; velocityY -6000 at density 3 gives -2000 px. The scroller's fling is
                // run only to read its duration, then aborted and replaced by startScroll over
                // that duration plus 720 ms.
                var velocity = (velocityY / density).toInt()
                val view = mChildViews[mCurrent]
                val viewHeight = view?.height ?: 0
                if (viewHeight > 0) {
                    if (direction === FlingDirection.UP) {
                        velocity = max(velocity, -viewHeight * 10)
                    }
                    if (direction === FlingDirection.DOWN) {
                        velocity = min(velocity, viewHeight * 10)
                    }
                }
                scroller.fling(0, 0, 0, velocity, 0, 0, velocity, velocity)
                val duration = scroller.duration + 720
                scroller.abortAnimation()
                lastFlingTime = System.currentTimeMillis()
                lastScrollX = 0
                lastScrollY = 0
                scroller.startScroll(0, 0, 0, velocity, duration)
                pageRunnable.post()
                return true
            }
            FlingDirection.LEFT -> {
                // A leftward fling with the current page's right edge already in view slides to
                // the next attached page.
                if (horizontalLayout && clampedRect.left >= 0) {
                    val nextView = mChildViews[mCurrent + 1]
                    if (nextView != null) {
                        scrollToView(nextView)
                        return true
                    }
                }
            }
            FlingDirection.RIGHT -> {
                // The mirror case: a rightward fling with the left edge in view slides back to the
                // previous page.
                if (horizontalLayout && clampedRect.right <= 0) {
                    val prevView = mChildViews[mCurrent - 1]
                    if (prevView != null) {
                        scrollToView(prevView)
                        return true
                    }
                }
            }
        }
        lastScrollY = 0
        lastScrollX = 0
        // Otherwise a free fling starts only if the page is within 100 px of its allowed range and
        // is not already past the edge on the fling side.
        val touchRect = Rect(clampedRect).also { rect ->
            rect.inset(-100, -100)
        }
        when (direction) {
            FlingDirection.LEFT -> if (clampedRect.left > 0) return true
            FlingDirection.RIGHT -> if (clampedRect.right < 0) return true
            FlingDirection.UP -> if (clampedRect.top > 0) return true
            FlingDirection.DOWN -> if (clampedRect.bottom < 0) return true
        }
        if (touchRect.contains(0, 0)) {
            // The scroller's bounds are the clamped range, so the fling stops at the page edges.
            scroller.fling(0, 0, velocityX.toInt(), velocityY.toInt(), clampedRect.left, clampedRect.right, clampedRect.top, clampedRect.bottom)
            pageRunnable.post()
        }
        return true
    }

    /**
     * One animation step: applies the scroller's movement since the last step to the pending
     * scroll, relays out and reposts. Once the scroller has finished and no finger is down, the
     * current page is posted to PageRunnable with 1.
     */
    override fun run() {
        if (!scroller.isFinished) {
            scroller.computeScrollOffset()
            val finalX = scroller.currX
            val finalY = scroller.currY
            val dx = finalX - lastScrollX
            val dy = finalY - lastScrollY
            mXScroll += dx
            mYScroll += dy
            lastScrollX = finalX
            lastScrollY = finalY
            requestLayout()
            pageRunnable.post()
        } else if (!touchActive) {
            val currentChild = mChildViews[mCurrent]
            if (currentChild != null) {
                post(PageRunnable(this, currentChild, 1))
            }
        }
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scaleBeforeZoom = mScale
        // Example: mScale 2 with scale factor 0.4 gives 0.8, which is raised to 1.
        mScale = min(max(detector.scaleFactor * scaleBeforeZoom, 1.0f), 24.0f)
        applyZoom(scaleBeforeZoom, detector.focusX, detector.focusY)
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // The scroll deltas and the focus sentinel are reset so applyZoom starts from the page's
        // current position.
        mPreviousScale = mScale
        scaleGestureActive = true
        mScaling = true
        mXScroll = 0
        mYScroll = 0
        mLastScaleFocusX = -1.0f
        mLastScaleFocusY = -1.0f
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        mScaling = false
        // Only a net change in zoom across the whole gesture is logged.
        if (mPreviousScale < mScale) {
            Kotlin.logEvent(ReaderAction.ZOOM_IN)
        } else if (mPreviousScale > mScale) {
            Kotlin.logEvent(ReaderAction.ZOOM_OUT)
        }
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // A zero coordinate is replaced by the view centre as the zoom focus.
        val startX = if (e.x == 0.0f && width > 0) {
            width / 2f
        } else {
            e.x
        }
        val startY = if (e.y == 0.0f && height > 0) {
            height / 2f
        } else {
            e.y
        }
        // A zoomed view animates back to 1 and an unzoomed one to 2.4; ZoomAnimationListener
        // receives every frame together with the focus point.
        ValueAnimator.ofFloat(mScale, if (mScale > 1.0f) 1.0f else 2.4f).run {
            addUpdateListener(ZoomAnimationListener(this@PageScrollView, startX, startY))
            addListener(AnimatorActionListener(1, this@PageScrollView))
            start()
            Kotlin.logEvent(ReaderAction.DOUBLE_TAP)
        }
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Taps are ignored after a pinch, when the tap stopped a scroll, or outside VIEW mode.
        if (scaleGestureActive || wasScrollingOnDown || mode != ViewMode.VIEW) {
            return false
        }
        val currentChild = mChildViews[mCurrent]
        currentChild?.let { view ->
            val tapItem = (view as PageView).handleTap(e.x, e.y)
            if (tapItem.type == HitType.NOTHING) {
                if (horizontalLayout && e.x < edgeTapWidth) {
                    val page = mChildViews[mCurrent]
                    page?.let {
                        val screenWidth = width
                        val screenHeight = height
                        // The unapplied part of a running scroll is included, so repeated edge
                        // taps build on the pending target.
                        val remainingX = scroller.finalX - scroller.currX
                        val remainingY = scroller.finalY - scroller.currY
                        // metaX and metaY give how far the view's top-left corner sits inside the
                        // page, that is, the page coordinates of the visible region.
                        val metaX = -(page.left + mXScroll + remainingX)
                        val metaY = -(page.top + mYScroll + remainingY)
                        val pageHeight = page.measuredHeight
                        val targetX: Int
                        val targetY: Int
                        // At the top of the page: within the first screen width it moves to the
                        // previous page; otherwise it moves one screen width left and to the page
                        // bottom. Lower on the page it scrolls up by a snap step, sized so the
                        // distance to the top is covered in even steps.
                        if (metaY <= 0) {
                            if (metaX < screenWidth) {
                                // With no previous page attached nothing scrolls, but the tap is
                                // still logged and consumed.
                                val prev = mChildViews[mCurrent - 1]
                                if (prev == null) {
                                    Kotlin.logEvent(ReaderAction.PAGE_PREV_SIDE)
                                    return true
                                }
                                val prevWidth = prev.measuredWidth
                                val prevHeight = prev.measuredHeight
                                // A previous page shorter than the screen gets a negative offset
                                // that centres it vertically.
                                val prevOffsetY = if (prevHeight < screenHeight) {
                                    (prevHeight - screenHeight) shr 1
                                } else {
                                    0
                                }
                                val prevMetaX = -(prev.left + mXScroll)
                                val prevMetaY = -(prev.top + mYScroll)
                                var prevPageX: Int
                                if (prevWidth < screenWidth) {
                                    prevPageX = (prevWidth - screenWidth) shr 1
                                } else {
                                    // For a wide page, the column starts at the current x modulo
                                    // the screen width, limited so a full screen fits. It is then
                                    // stepped right by whole screens until no more than two screen
                                    // widths lie beyond its start.
                                    prevPageX = if (metaX > 0) metaX % screenWidth else 0
                                    if (prevPageX + screenWidth > prevWidth) {
                                        prevPageX = prevWidth - screenWidth
                                    }
                                    while (screenWidth * 2 + prevPageX < prevWidth) {
                                        prevPageX += screenWidth
                                    }
                                }
                                targetX = prevPageX - prevMetaX
                                targetY = prevOffsetY - (prevMetaY - prevHeight + screenHeight)
                            } else {
                                targetY = pageHeight - screenHeight + metaY
                                targetX = -screenWidth
                            }
                        } else {
                            targetY = -computeSnapOffset(screenHeight, metaY)
                            targetX = 0
                        }
                        lastScrollY = 0
                        lastScrollX = 0
                        // The distance remainingX - targetX runs from a fresh start, replacing the
                        // interrupted scroll with one 400 ms animation.
                        scroller.startScroll(0, 0, remainingX - targetX, remainingY - targetY, 400)
                        pageRunnable.post()
                    }
                    Kotlin.logEvent(ReaderAction.PAGE_PREV_SIDE)
                    return true
                }
                // The right edge strip mirrors the left one. At the page bottom it moves to the
                // next column's top or to the next page; otherwise it scrolls down by a snap step.
                if (horizontalLayout && e.x > width - edgeTapWidth) {
                    val page = mChildViews[mCurrent]
                    page?.let {
                        val screenWidth = width
                        val screenHeight = height
                        val remainingX = scroller.finalX - scroller.currX
                        val remainingY = scroller.finalY - scroller.currY
                        val offsetY = -(page.top + mYScroll + remainingY)
                        // offsetX is the page x of the visible right edge, offsetY the page y of
                        // the visible top, and pageBottom the page y of the visible bottom.
                        val offsetX = screenWidth - (page.left + mXScroll + remainingX)
                        val pageBottom = offsetY + screenHeight
                        val pageWidth = page.measuredWidth
                        val pageHeight = page.measuredHeight
                        var targetX = screenWidth
                        val targetY: Int
                        if (pageBottom >= pageHeight) {
                            // When no full column is left to the right, it switches to the next
                            // page, centred if narrower or shorter than the screen. The column
                            // used there matches offsetX modulo the screen width.
                            if (offsetX + screenWidth > pageWidth) {
                                val next = mChildViews[mCurrent + 1]
                                if (next == null) {
                                    Kotlin.logEvent(ReaderAction.PAGE_NEXT_SIDE)
                                    return true
                                }
                                val nextOffsetY = -(next.top + mYScroll + remainingY)
                                val nextOffsetX = -(next.left + mXScroll + remainingX)
                                val nextWidth = next.measuredWidth
                                val nextHeight = next.measuredHeight
                                val nextTargetY = if (nextHeight < screenHeight) {
                                    (nextHeight - screenHeight) shr 1
                                } else {
                                    0
                                }
                                val nextTargetX = if (nextWidth < screenWidth) {
                                    (nextWidth - screenWidth) shr 1
                                } else {
                                    val rest = offsetX % screenWidth
                                    if (rest + screenWidth > nextWidth) nextWidth - screenWidth else rest
                                }
                                targetX = nextTargetX - nextOffsetX
                                targetY = nextTargetY - nextOffsetY
                            } else {
                                // Moves to the top of the next column, one screen to the right.
                                targetY = screenHeight - pageBottom
                            }
                        } else {
                            // Scrolls down by a snap step computed from the page height still
                            // below the view.
                            targetY = computeSnapOffset(screenHeight, pageHeight - pageBottom)
                            targetX = 0
                        }
                        lastScrollY = 0
                        lastScrollX = 0
                        scroller.startScroll(0, 0, remainingX - targetX, remainingY - targetY, 400)
                        pageRunnable.post()
                    }
                    Kotlin.logEvent(ReaderAction.PAGE_NEXT_SIDE)
                    return true
                }
            }
            // Hit results go to the activity; without a listener, the tap is still consumed.
            readerListener?.let { listener ->
                val activityListener = listener as OrientationApplier
                when (tapItem.type) {
                    // An empty tap clears the annotation selection and toggles the toolbar. It
                    // hides the toolbar in MAIN mode, leaves delete mode in DELETE mode, or shows
                    // the toolbar when it is hidden.
                    HitType.NOTHING -> {
                        val activity = activityListener.activity
                        activity.selectedAnnotation = null
                        if (activity.toolbarVisible) {
                            when (activity.toolbarMode) {
                                ToolbarMode.MAIN -> activityListener.activity.hideToolbar(true)
                                ToolbarMode.DELETE -> activityListener.activity.exitDeleteMode()
                                else -> Unit
                            }
                        } else {
                            activity.showToolbar(true)
                        }
                    }

                    // The first tap on an annotation selects it and opens delete mode. Tapping the
                    // same one again leaves delete mode, and tapping another one swaps the
                    // selection.
                    HitType.ANNOTATION -> {
                        val activity = activityListener.activity
                        val selected = activity.selectedAnnotation
                        if (selected == null) {
                            activity.selectedAnnotation = tapItem as AnnotationItem
                            if (!activity.toolbarVisible) {
                                activity.showToolbar(true)
                            }
                            activityListener.activity.switchToolbarMode(ToolbarMode.DELETE)
                        } else if (selected == tapItem) {
                            activityListener.activity.exitDeleteMode()
                        } else {
                            activityListener.activity.selectedAnnotation = tapItem as AnnotationItem
                        }
                    }

                    HitType.WIDGET -> {
                        activityListener.activity.activeWidget = (tapItem as WidgetItem).widget
                    }

                    HitType.LINK -> {
                        val documentCore = activityListener.activity.document
                        documentCore?.let { cache ->
                            val linkTap = tapItem as LinkItem
                            val link: Link = linkTap.link
                            // An external link opens a confirmation dialog that shows the URI, and
                            // the dialog is stored on the activity. The URL text and the submit
                            // button both go through ActionPairRunner with different codes; cancel
                            // goes through MultiTaskLambda.
                            if (link.isExternal) {
                                val readerActivity = activityListener.activity
                                val alertFragment = FileActionHandler()
                                val uri = link.uri
                                val owner = ActionTask(link, 13, readerActivity)
                                val confirmDialog = LayoutInflater.from(readerActivity).inflate(R.layout.inflate_reader_dialog_link, null)
                                alertFragment.dialog = AlertDialog.Builder(readerActivity).run {
                                    setCancelable(true)
                                    setView(confirmDialog)
                                    show()
                                }
                                val urlView = confirmDialog.findViewById<TextView>(R.id.link_dialog_url)
                                urlView.text = uri
                                ViewUtils.setOnClick(urlView, ActionPairRunner(owner, alertFragment, 0))
                                val submitBtn = confirmDialog.findViewById<View>(R.id.link_dialog_submit)
                                ViewUtils.setOnClick(submitBtn, ActionPairRunner(owner, alertFragment, 1))
                                val cancelBtn = confirmDialog.findViewById<View>(R.id.link_dialog_cancel)
                                ViewUtils.setOnClick(cancelBtn, MultiTaskLambda(7, alertFragment))
                                readerActivity.linkDialog = alertFragment
                                Kotlin.logEvent(ReaderAction.LINK_EXTERNAL)
                            } else {
                                // An internal link is resolved to a page number under the cache
                                // lock; -1 marks a missing document and skips navigation.
                                val targetPage = synchronized(cache) {
                                    val document = cache.document
                                    if (document == null) {
                                        return@synchronized -1
                                    }
                                    document.pageNumberFromLocation(document.resolveLink(link))
                                }
                                if (targetPage >= 0) {
                                    // This goes through moveToIndex, which ignores page numbers
                                    // outside the adapter range.
                                    activityListener.activity.pageView?.displayedViewIndex = targetPage
                                }
                                Kotlin.logEvent(ReaderAction.LINK_INTERNAL)
                            }
                        }
                    }

                    else -> {}
                }
                return true
            }
            return true
        }
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (mode == ViewMode.VIEW) {
            // Dragging hides the toolbar or exits delete mode, except in a gesture that followed a
            // pinch.
            if (!scaleGestureActive) {
                readerListener?.let { listener ->
                    val activity = (listener as OrientationApplier).activity
                    when (activity.toolbarMode) {
                        ToolbarMode.MAIN -> activity.hideToolbar(true)
                        ToolbarMode.DELETE -> activity.exitDeleteMode()
                        else -> {}
                    }
                }
            }
            if (!mScaling) {
                // When zoomed in vertical layout and the drag is mostly vertical, the horizontal
                // part is dropped so the pan stays on one axis. GestureDetector distances are the
                // old position minus the new one, hence the subtraction.
                val dx = if (horizontalLayout || mScale <= 1.0f || abs(distanceY) <= abs(distanceX)) distanceX else 0.0f
                mXScroll -= dx.toInt()
                mYScroll -= distanceY.toInt()
                requestLayout()
            }
            return true
        } else if (mode == ViewMode.SELECT) {
            if (e1 != null) {
                displayedView?.let { page ->
                    val startX = e1.x
                    val startY = e1.y
                    val endX = e2.x
                    val endY = e2.y
                    val selector = page.annotation.selector
                    val pageIndex = page.page
                    val startPoint = page.toPagePoint(startX, startY)
                    val endPoint = page.toPagePoint(endX, endY)
                    val refreshTask = InteractionRefreshTask(page, 3)
                    val document = page.mCore
                    selector.selection = if (startPoint.y <= endPoint.y) {
                        RectF(startPoint.x, startPoint.y, endPoint.x, endPoint.y)
                    } else {
                        RectF(endPoint.x, endPoint.y, startPoint.x, startPoint.y)
                    }
                    if (selector.text == null) {
                        PageOperation(document, pageIndex, 3).let { op ->
                            TextLoadTask(selector, refreshTask, op).start(*arrayOfNulls<Void>(0))
                        }
                    }
                    page.mInteractionLayer?.invalidate()
                }
            }
            return true
        }
        return true
    }
}
