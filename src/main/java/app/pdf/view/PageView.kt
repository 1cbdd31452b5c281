/*
 * Shows one PDF page as a ViewGroup. It stacks a whole-page bitmap view, scaled by a matrix, then
 * an optional sharper patch view covering the visible area while zoomed, then an overlay view that
 * is invalidated whenever search boxes or the selected annotation change. loadPage sizes the page
 * from its original dimensions and starts background jobs for annotations, widgets, links and the
 * full render. renderPatch renders only the on-screen part. reset cancels every job so the view
 * can be recycled for another page. Taps are converted to page units and tested against
 * annotations, then links, then widgets.
 */
package app.pdf.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.action.AnnotationTapTask
import app.ime.AnnotationItem
import app.ime.AnnotationManager
import app.ime.AnnotationPostTask
import app.ime.CancelClickListener
import app.ime.ChoiceClickListener
import app.ime.EditorActionListener
import app.ime.EmptyHit
import app.ime.HitResult
import app.ime.LinkItem
import app.ime.RectLoadTask
import app.ime.WidgetLoadTask
import app.ime.WidgetManager
import app.pdf.JobRunner
import app.pdf.PageOperation
import app.pdf.RenderPageTask
import app.pdf.WidgetUpdateJob
import app.popup.ClickHandler
import app.reader.settings.ShowKeyboardTask
import app.ui.setOnClick
import app.ui.setVisible
import app.util.track
import com.artifex.mupdf.fitz.Link
import com.artifex.mupdf.fitz.Quad
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText
import com.mivelor.pdf.R
import com.mivelor.pdf.ReaderApp
import reader.ReaderAction
import reader.ReaderDocument
import java.util.concurrent.Executors

/**
 * baseSize is the pixel budget for rendering and may be swapped by setLandscapeMode; patchBitmap
 * lets an existing patch bitmap be reused.
 */
class PageView(
    context: Context,
    core: ReaderDocument,
    private var baseSize: Point,
    patchBitmap: Bitmap?,
    private var landscape: Boolean
) : ViewGroup(context) {
    val mCore: ReaderDocument = core

    var mInteractionLayer: View? = null

    /**
     * Holds whichever job is currently rendering the whole page, so later loads, resets and
     * re-renders can cancel it before starting another.
     */
    private var renderTask: JobRunner? = null
    var patchTask: PatchUpdateTask? = null
    var mLoadLink: JobRunner? = null
    /**
     * Read once at construction, so toggling the night-mode preference does not recolour views
     * that already exist.
     */
    val mBackgroundColor: Int =
        if (ReaderApp.instance.applicationContext.getSharedPreferences("reader_config", Context.MODE_PRIVATE)
                .getBoolean("key_night_mode", false)
        ) {
            ContextCompat.getColor(context, R.color.black)
        } else {
            ContextCompat.getColor(context, R.color.white)
        }

    private val matrix = Matrix()

    var mPageNumber: Int = 0
    val page: Int
        get() = mPageNumber
    /**
     * Unzoomed page size in view pixels; it starts null and is set by reset or loadPage, and
     * toPagePoint, onMeasure, onLayout and renderPatch dereference it.
     */
    var mSize: Point? = null
    /**
     * Factor from page units to mSize pixels.
     */
    var mSourceScale: Float = 0f

    var mEntireBm: Bitmap? = null
    var mIsBlank: Boolean = false
    var mEntire: ImageView? = null
    var mSearchBoxes: Array<Quad>? = null
    var mLinks: Array<Link>? = null
    val annotation = AnnotationManager()
    val widget = WidgetManager()

    /**
     * Size and view-local area of the last rendered patch; onLayout discards the patch when the
     * view's size no longer matches.
     */
    var mPatchViewSize: Point? = null
    var mPatchArea: Rect? = null
    var mPatch: ImageView? = null
    var mPatchBm: Bitmap? = patchBitmap

    companion object {
        /**
         * Serves both as the cleared page number and as the zero x/y offsets passed for whole-page
         * renders.
         */
        const val UNSET = 0
    }

    val mPaint = Paint()
    val mPaintPath = Path()

    init {
        // Allocated up front at baseSize, so a portrait loadPage can reuse it unless it is wider
        // than baseSize.
        mEntireBm = Bitmap.createBitmap(baseSize.x, baseSize.y, Bitmap.Config.ARGB_8888)
        setBackgroundColor(mBackgroundColor)
    }

    /**
     * Swaps baseSize so its longer side lies along x in landscape and along y in portrait; for
     * example, 1080x1920 becomes 1920x1080 in landscape. Nothing is re-rendered here.
     */
    fun setLandscapeMode(landscapeMode: Boolean) {
        landscape = landscapeMode
        if (landscape && baseSize.x < baseSize.y) baseSize = Point(baseSize.y, baseSize.x)
        else if (!landscape && baseSize.x > baseSize.y) baseSize = Point(baseSize.y, baseSize.x)
    }

    /**
     * Cancels the render, patch, widget and link jobs so their late results cannot land on a
     * recycled view. mSize is kept if it was already set, otherwise it falls back to baseSize so
     * measuring still has a size.
     */
    fun reset() {
        if (renderTask != null) renderTask!!.cancel()
        renderTask = null
        if (patchTask != null) patchTask!!.cancel()
        patchTask = null

        annotation.annotationJobs.clear()
        annotation.annotations = null
        annotation.selectedAnnotation = null
        annotation.selector.selection = null
        annotation.selector.text = null
        if (widget.loadTask != null) widget.loadTask!!.cancel()
        widget.loadTask = null
        widget.widgets = null
        if (mLoadLink != null) mLoadLink!!.cancel()
        mLoadLink = null
        mIsBlank = true
        mPageNumber = UNSET
        if (mSize == null) mSize = baseSize
        if (mEntire != null) {
            mEntire!!.setImageBitmap(null)
            mEntire!!.invalidate()
        }
        if (mPatch != null) {
            mPatch!!.setImageBitmap(null)
            mPatch!!.invalidate()
        }
        mPatchViewSize = null
        mPatchArea = null

        mSearchBoxes = null
        mLinks = null
    }

    /**
     * Posts the selected annotation to the page in the background with an overlay refresh task,
     * after dropping pending annotation jobs. The selection is cleared even when nothing was
     * selected.
     */
    fun commitAnnotation() {
        val pageIndex = mPageNumber
        val interactionRefreshTask = InteractionRefreshTask(this, 0)
        val selected = annotation.selectedAnnotation
        if (selected != null) {
            annotation.annotationJobs.clear()
            val pageOperation = PageOperation(mCore, pageIndex, 0)
            val postTask = AnnotationPostTask(
                interactionRefreshTask,
                annotation,
                mCore,
                pageIndex,
                pageOperation
            )
            postTask.start(*Array(1) { selected })
            annotation.annotationJobs.postTask = postTask
        }
        setSelectedAnnotation(null)
    }

    fun deselectAnnotation() {
        setSelectedAnnotation(null)
    }

    /**
     * left and top are subtracted, so x and y are in the parent's coordinates. pageScale is the
     * displayed pixels per page unit. For example, mSourceScale 2 with mSize.x 1000 shown 2000
     * wide gives pageScale 4, so a tap 400px right of left maps to x 100.
     */
    fun toPagePoint(x: Float, y: Float): com.artifex.mupdf.fitz.Point {
        val pageScale = (width * mSourceScale) / mSize!!.x
        val pageX = (x - left) / pageScale
        val pageY = (y - top) / pageScale
        return com.artifex.mupdf.fitz.Point(pageX, pageY)
    }

    fun handleTap(x: Float, y: Float): HitResult {
        val point = toPagePoint(x, y)

        // The first annotation containing the point wins, and it takes priority over links and
        // widgets.
        val tappedAnnotation = annotation.annotations?.firstOrNull { it.bounds.contains(point.x, point.y) }
        if (tappedAnnotation != null) {
            setSelectedAnnotation(tappedAnnotation)
            val annotationTapTask = AnnotationTapTask(tappedAnnotation, 8, this)
            // The tap task runs off the UI thread on a new cached pool.
            Executors.newCachedThreadPool().execute(annotationTapTask)
            return tappedAnnotation
        }
        // A tap that misses every annotation clears any existing selection before links are
        // checked.
        setSelectedAnnotation(null)

        mLinks?.forEach {
            if (it.bounds.contains(point.x, point.y))
                return LinkItem(it)
        }

        val tappedWidget = widget.widgets?.firstOrNull { it.bounds.contains(point.x, point.y) }
        if (tappedWidget != null) {
            val pdfWidget = tappedWidget.widget

            // Type codes 1, 2 and 5 submit an update job directly. Code 7 opens a text dialog, 3
            // and 4 open an option list, 6 is only counted, and any other code is reported to
            // Crashlytics. The widget is returned as the hit in every case.
            when (pdfWidget.fieldType) {
                1, 2, 5 -> {
                    val operation = WidgetUpdateJob(mCore, tappedWidget, 0)
                    LinkUpdateTask(this, operation, 1).start(*arrayOfNulls<Void>(0))
                    ReaderAction.WIDGET_BUTTON.track()
                }
                7 -> {
                    val context = context
                    val submitTask = ChoiceSubmitTask(this, tappedWidget, 0)
                    val inflater = LayoutInflater.from(context)
                    // The null parent is deliberate because the dialog supplies the real parent.
                    @SuppressLint("InflateParams")
                    val layout: View = inflater.inflate(R.layout.inflate_reader_dialog_widget_text, null)
                    val builder = AlertDialog.Builder(context)
                    builder.setCancelable(true)
                    builder.setView(layout)
                    val dialog = builder.create()

                    val inputEditText =
                        layout.findViewById<ImeDetectiveEditText>(R.id.widget_text_dialog_input)
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Multiline fields get a 3-to-5-line editor; the others are a single line.
                    if (pdfWidget.isMultiline) {
                        inputEditText.setSingleLine(false)
                        inputEditText.minLines = 3
                        inputEditText.maxLines = 5
                    } else {
                        inputEditText.setSingleLine(true)
                        inputEditText.maxLines = 1
                    }
                    if (pdfWidget.isPassword) {
                        inputEditText.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        val passwordLabel =
                            layout.findViewById<TextView>(R.id.widget_text_dialog_title)
                        passwordLabel.setText(R.string.reader_enter_password)
                    }
                    inputEditText.setOnEditorActionListener(
                        EditorActionListener(submitTask, inputEditText, imm, dialog)
                    )
                    // The editor is pre-filled with the current value. Showing the keyboard is
                    // posted so it runs once the view is attached and focused.
                    inputEditText.setText(pdfWidget.getValue())
                    inputEditText.requestFocus()
                    inputEditText.post(ShowKeyboardTask(imm, inputEditText, 2))

                    val submitButton = layout.findViewById<View>(R.id.widget_text_dialog_submit)
                    setOnClick(
                        submitButton,
                        ClickHandler(submitTask, inputEditText, imm, dialog, 1)
                    )
                    val cancelButton = layout.findViewById<View>(R.id.widget_text_dialog_cancel)
                    setOnClick(
                        cancelButton,
                        CancelClickListener(dialog, 0)
                    )

                    tappedWidget.dialog = dialog
                    dialog.show()
                    ReaderAction.WIDGET_TEXT.track()
                }
                3, 4 -> {
                    val context = context
                    val submitTask = ChoiceSubmitTask(this, tappedWidget, 1)
                    val inflater = LayoutInflater.from(context)
                    @SuppressLint("InflateParams")
                    val layout: View =
                        inflater.inflate(R.layout.inflate_reader_dialog_widget_choose, null)
                    val builder = AlertDialog.Builder(context)
                    builder.setCancelable(true)
                    builder.setView(layout)
                    val dialog = builder.create()

                    // One insertion-ordered set of every option's check mark, shared by all option
                    // listeners.
                    val checkedOptions: MutableSet<View> = LinkedHashSet()
                    val selectedOption = pdfWidget.getValue()
                    // Counted from 1 before each comparison, so for a combo box the second option
                    // matches the stored value "2".
                    var number = 0
                    val optionsHolder =
                        layout.findViewById<ViewGroup>(R.id.widget_choose_dialog_holder)
                    // Cleared first so only the inflated options appear in the holder.
                    optionsHolder.removeAllViews()
                    for (option in pdfWidget.options) {
                        number++
                        val optionLayout = inflater.inflate(R.layout.inflate_reader_choose_option, null)
                        val check =
                            optionLayout.findViewById<View>(R.id.reader_choose_option_chosen)!!
                        checkedOptions.add(check)
                        // Combo boxes store the option's index, list boxes the option's text
                        if (pdfWidget.isComboBox) {
                            setVisible(check, selectedOption == number.toString())
                        } else {
                            setVisible(check, selectedOption == option)
                        }
                        val text = optionLayout.findViewById<TextView>(R.id.reader_choose_option_text)
                        text.text = option
                        val container =
                            optionLayout.findViewById<View>(R.id.reader_choose_option_root)
                        setOnClick(
                            container,
                            ChoiceClickListener(checkedOptions, check, submitTask, option, dialog)
                        )
                        optionsHolder.addView(optionLayout)
                    }
                    tappedWidget.dialog = dialog
                    dialog.show()

                    ReaderAction.WIDGET_SELECT.track()
                }
                6 -> ReaderAction.WIDGET_SIGNATURE.track()
                else -> {
                    ReaderAction.WIDGET_UNKNOWN.track()
                    FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("unknown widget: ${pdfWidget.fieldType}"))
                }
            }
            return tappedWidget
        }
        return EmptyHit()
    }

    /**
     * Invalidates the overlay so the selection highlight is redrawn.
     */
    private fun setSelectedAnnotation(item: AnnotationItem?) {
        annotation.selectedAnnotation = item
        if (mInteractionLayer != null) mInteractionLayer!!.invalidate()
    }

    /**
     * Cancels the previous full render, marks the view non-blank and creates the whole-page image
     * view on first use.
     */
    fun loadPage(pageNumber: Int, origin: PointF) {
        val oldRenderTask = renderTask
        oldRenderTask?.cancel()
        renderTask = null

        mIsBlank = false
        if (mInteractionLayer != null) mInteractionLayer!!.invalidate()

        mPageNumber = pageNumber
        if (mEntire == null) {
            val local = context
            mEntire =
                OpaqueImageView(
                    local,
                    null
                )
            mEntire!!.scaleType = ImageView.ScaleType.MATRIX
            addView(mEntire)
        }

        var viewWidth: Int
        var viewHeight: Int
        // In landscape the width is fixed at baseSize.x and the height follows the page's aspect
        // ratio. For example, a 600x800 page with baseSize.x 1920 gives 1920x2560 at scale 3.2.
        // The bitmaps are reallocated only when they are shorter than that height.
        if (landscape) {
            val renderSize = baseSize.x
            viewHeight = (origin.y * renderSize / origin.x).toInt()
            viewWidth = renderSize

            if (mPatchBm == null || mPatchBm!!.height < viewHeight) {
                mPatchBm = Bitmap.createBitmap(renderSize, viewHeight, Bitmap.Config.ARGB_8888)
            }
            if (mEntireBm == null || mEntireBm!!.height < viewHeight) {
                mEntireBm = Bitmap.createBitmap(renderSize, viewHeight, Bitmap.Config.ARGB_8888)
            }
            mSourceScale = baseSize.x / origin.x
        } else {
            // In portrait the page is fitted inside baseSize using the smaller axis scale. For
            // example, baseSize 1080x1920 and a 600x800 page give scales 1.8 and 2.4, so 1.8 is
            // used and the view is 1080x1440. The bitmaps are reallocated at baseSize only when
            // they are wider than it.
            if (mPatchBm == null || mPatchBm!!.width > baseSize.x)
                mPatchBm = Bitmap.createBitmap(baseSize.x, baseSize.y, Bitmap.Config.ARGB_8888)
            if (mEntireBm == null || mEntireBm!!.width > baseSize.x)
                mEntireBm = Bitmap.createBitmap(baseSize.x, baseSize.y, Bitmap.Config.ARGB_8888)
            val xscale = baseSize.x / origin.x
            val yscale = baseSize.y / origin.y
            mSourceScale = xscale.coerceAtMost(yscale)
            viewWidth = (origin.x * mSourceScale).toInt()
            viewHeight = (origin.y * mSourceScale).toInt()
        }
        val viewSize = Point(viewWidth, viewHeight)
        this.mSize = viewSize

        // Blanked so the previous page is not shown while the new render runs.
        mEntire!!.setImageBitmap(null)
        mEntire!!.invalidate()

        annotation.loadAnnotations(mCore, pageNumber)

        // Any earlier widget load is cancelled and the new one is recorded on the widget manager,
        // so a later load or reset can cancel it.
        val oldWidgetLoadTask = widget.loadTask
        oldWidgetLoadTask?.cancel()
        val widgetLoadTask = WidgetLoadTask(widget, pageNumber, PageOperation(mCore, pageNumber, 4))
        widgetLoadTask.start(*arrayOfNulls<Void>(0))
        widget.loadTask = widgetLoadTask

        val linkUpdateTask = LinkUpdateTask(this, PageOperation(mCore, pageNumber, 2), 3)
        linkUpdateTask.start(*arrayOfNulls<Void>(0))
        mLoadLink = linkUpdateTask

        // Renders the whole page at mSize with zero offsets into mEntireBm.
        val newRenderTask = RenderPageTask(pageNumber, viewWidth, viewHeight, UNSET, UNSET, mEntireBm, mCore)
        val rectLoadTask = RectLoadTask(newRenderTask, this, pageNumber, viewSize)
        rectLoadTask.start(*arrayOfNulls<Void>(0))
        renderTask = rectLoadTask

        // Created once and added after mEntire, so it is drawn on top of it.
        if (mInteractionLayer == null) {
            mInteractionLayer = PageOverlayView(this, context)
            addView(mInteractionLayer)
        }
        // mSize has changed, so measurement and layout must run again.
        this.requestLayout()
    }

    /**
     * Re-renders the whole page at the current mSize, then forces a patch refresh even if the
     * visible area is unchanged.
     */
    fun renderEntire() {
        if (renderTask != null) renderTask!!.cancel()
        renderTask = null
        if (patchTask != null) patchTask!!.cancel()
        patchTask = null

        val renderEntireTask = RenderPageTask(mPageNumber, mSize!!.x, mSize!!.y, UNSET, UNSET, mEntireBm, mCore)
        val linkUpdateTask = LinkUpdateTask(renderEntireTask, this)
        linkUpdateTask.start(*arrayOfNulls<Void>(0))
        renderTask = linkUpdateTask
        renderPatch(true)
    }

    fun renderPatch(updatePatchEveryTime: Boolean) {
        // This view's frame in parent coordinates; when zoomed it is larger than mSize and may
        // have a negative offset.
        val current = Rect(left, top, right, bottom)
        // A high-resolution patch is only needed while the page is zoomed in both directions
        val canReuse = (current.width() == mSize!!.x || current.height() == mSize!!.y)
        if (canReuse) {
            if (mPatch != null) {
                mPatch!!.setImageBitmap(null)
                mPatch!!.invalidate()
            }
            return
        }

        // The visible area is taken as baseSize at the parent's origin. For example, frame
        // (-500,-300,1660,2580) with baseSize 1080x1920 clips to (0,0,1080,1920), which is offset
        // to view-local (500,300,1580,2220). The method returns early when nothing is visible.
        val viewArea = Point(current.width(), current.height())
        val bounds = Rect(UNSET, UNSET, baseSize.x, baseSize.y)
        if (!bounds.intersect(current)) return
        bounds.offset(-current.left, -current.top)

        // Skips the work when the same area at the same zoom is already rendered, unless a refresh
        // is forced.
        if (bounds == mPatchArea && viewArea == mPatchViewSize && !updatePatchEveryTime) return
        if (patchTask != null) patchTask!!.cancel()
        patchTask = null
        if (mPatch == null) {
            val local = context
            
            mPatch = OpaqueImageView(local, null)
            mPatch!!.scaleType = ImageView.ScaleType.MATRIX
            addView(mPatch)
            // Keeps the overlay above the patch view that was just added.
            mInteractionLayer!!.bringToFront()
        }

        // Passes the full zoomed size together with the patch's top-left corner, drawing into the
        // reusable patch bitmap.
        val patchRender = RenderPageTask(mPageNumber, viewArea.x, viewArea.y, bounds.left, bounds.top, mPatchBm, mCore)
        val patchUpdateTask = PatchUpdateTask(patchRender, this, viewArea, bounds)
        patchUpdateTask.start(*arrayOfNulls<Void>(0))
        patchTask = patchUpdateTask
    }

    /**
     * Always opaque, because the background colour is set in init and the page images cover the
     * view.
     */
    override fun isOpaque(): Boolean {
        return true
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Uses this view's own frame rather than the parameters, which are in the parent's
        // coordinates.
        val w = this.right - this.left
        val h = this.bottom - this.top

        if (mEntire != null) {
            if (mEntire!!.width != w || mEntire!!.height != h) {
                // Stretches the mSize bitmap to the current size; mSize 1080x1440 laid out at
                // 2160x2880 scales by 2.
                matrix.setScale(
                    w / mSize!!.x.toFloat(),
                    h / mSize!!.y.toFloat()
                )
                mEntire!!.imageMatrix = matrix
                mEntire!!.invalidate()
            }
            mEntire!!.layout(0, 0, w, h)
        }

        if (mInteractionLayer != null) {
            mInteractionLayer!!.layout(0, 0, w, h)
        }

        // A patch rendered for a different zoom is dropped. Otherwise it is placed at its area,
        // which relies on mPatch existing whenever mPatchViewSize is set.
        if (mPatchViewSize != null) {
            if (mPatchViewSize!!.x != w || mPatchViewSize!!.y != h) {
                mPatchViewSize = null
                mPatchArea = null
                if (mPatch != null) {
                    mPatch!!.setImageBitmap(null)
                    mPatch!!.invalidate()
                }
            } else {
                mPatch!!.layout(mPatchArea!!.left, mPatchArea!!.top, mPatchArea!!.right, mPatchArea!!.bottom)
            }
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // With an unspecified mode the page's unzoomed size is used; with exact or at-most limits
        // the size the parent offers is used.
        val measuredWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.UNSPECIFIED -> {
                mSize!!.x
            }
            else -> {
                MeasureSpec.getSize(widthMeasureSpec)
            }
        }
        val measuredHeight = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.UNSPECIFIED -> {
                mSize!!.y
            }
            else -> {
                MeasureSpec.getSize(heightMeasureSpec)
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Stores the boxes and redraws the overlay so they appear.
     */
    fun setSearchBoxes(newSearchBoxes: Array<Quad>?) {
        mSearchBoxes = newSearchBoxes
        if (mInteractionLayer != null) mInteractionLayer!!.invalidate()
    }
}
