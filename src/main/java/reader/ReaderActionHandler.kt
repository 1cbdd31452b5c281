/*
 * Carries out one reader command on ReaderActivity, chosen by actionId, from a single when over
 * ids 0 to 26. Any other id expands the bottom sheet. Most branches also report a ReaderAction
 * through trackAction. Id 14 commits the current edit on pageView's displayed view. It either
 * copies the selected text or starts an AnnotationPostTask with the selected quads or the ink
 * strokes, then returns the toolbar to annotation mode and the page view to VIEW mode. Id 26 can
 * post a new handler with id 25, so it depends on the id mapping staying fixed.
 */
package reader

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.feedback.dialog.FeedbackDialogBuilder
import anim.FlingDirection
import com.artifex.mupdf.fitz.Quad
import com.mivelor.pdf.R
import com.mivelor.pdf.reader.ReaderActivity
import common.postDelayed
import common.trackAction
import kotlin.jvm.internal.Lambda
import app.ime.AnnotationPostTask
import app.ime.SelectionCollector
import app.pdf.view.InteractionRefreshTask
import app.pdf.view.TextCollector
import app.pdf.view.ViewMode
import app.pdf.PageOperation
import app.pdf.AddMarkupTask
import app.search.SearchDirection
import app.state.SearchState
import app.reader.settings.ScrollNightToggleAction
import viewutil.fade
import viewutil.show
import viewutil.slide

/**
 * Runs one action on [activity]; [actionId] selects which one.
 */
class ReaderActionHandler(
    val activity: ReaderActivity,
    val actionId: Int
) : Lambda<Unit>(0), () -> Unit {

    /**
     * Delegates to run, so the same code serves callers that use the handler as a function and
     * callers that call run directly.
     */
    override fun invoke() {
        run()
    }

    fun run() {
        activity.run {
            // Ids 0 and 1 share one action, as do 2 and 3. Id 18 expands the bottom sheet with
            // false, while any unmatched id expands it with true.
            when (actionId) {
                0, 1 ->
                    dismissOverlay()

                2, 3 ->
                    finish()

                4 ->
                    exitDeleteMode()

                5 -> {
                    // The selected annotation is cleared and the toolbar switched before the
                    // displayed view commits. If pageView or its displayed view is null, only the
                    // commit is skipped; the reset and tracking still happen.
                    selectedAnnotation = null
                    switchToolbarMode(ToolbarMode.ANNOTATION)
                    pageView?.displayedView?.commitAnnotation()
                    trackAction(ReaderAction.DELETE_ANNOTATION)
                }

                6 -> {
                    switchToolbarMode(ToolbarMode.ANNOTATION)
                    trackAction(ReaderAction.EDIT_MENU)
                }

                7 -> {
                    switchToolbarMode(ToolbarMode.MAIN)
                }

                8 -> setAnnotationTool(AnnotationTool.COPY)

                9 -> setAnnotationTool(AnnotationTool.HIGHLIGHT)

                10 -> setAnnotationTool(AnnotationTool.UNDERLINE)

                11 -> setAnnotationTool(AnnotationTool.STRIKEOUT)

                12 -> setAnnotationTool(AnnotationTool.INK)

                13 -> {
                    resetEditing()
                    trackAction(ReaderAction.EDIT_CANCEL)
                }

                14 -> {
                    // If pageView, its displayed view or annotationTool is null, the whole branch
                    // does nothing. There is no mode switch and no tracking.
                    pageView?.displayedView?.run {
                        annotationTool?.let { tool ->
                            when (tool) {
                                AnnotationTool.COPY -> {
                                    // TextCollector appends the selected text into this builder.
                                    // If it stays empty, the user sees a message, the clipboard is
                                    // untouched and the selection is kept.
                                    val text = StringBuilder()
                                    annotation.selector.collectSelection(TextCollector(text))
                                    if (text.isEmpty()) {
                                        messageHelper.show(
                                            messageHelper.activity
                                                .getString(R.string.reader_message_no_text_selected)
                                        )
                                    } else {
                                        val clipboardManager =
                                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                        // The clip is labelled with the app name string.
                                        val primaryClip = ClipData.newPlainText(
                                            context.getString(R.string.app_name), text
                                        )
                                        clipboardManager.setPrimaryClip(primaryClip)

                                        val selector = annotation.selector
                                        // The selection and its text are cleared only after a
                                        // successful copy. The interaction layer is then
                                        // invalidated so it redraws without them.
                                        selector.selection = null
                                        selector.text = null
                                        mInteractionLayer?.invalidate()
                                        messageHelper.show(
                                            messageHelper.activity
                                                .getString(R.string.reader_message_copied_to_clipboard)
                                        )
                                        trackAction(ReaderAction.EDIT_SAVE)
                                    }
                                }

                                AnnotationTool.HIGHLIGHT,
                                AnnotationTool.UNDERLINE,
                                AnnotationTool.STRIKEOUT -> {
                                    val selector = annotation.selector
                                    val refresh = InteractionRefreshTask(this, 2)
                                    val quadList = arrayListOf<Quad>()
                                    if (tool != AnnotationTool.INK && tool != AnnotationTool.COPY) {
                                        // SelectionCollector fills quadList with the selection's
                                        // quads. An empty list only shows a message and keeps the
                                        // selection.
                                        selector.collectSelection(SelectionCollector(quadList))
                                    }
                                    if (quadList.isEmpty()) {
                                        messageHelper.show(
                                            messageHelper.activity
                                                .getString(R.string.reader_message_no_text_selected)
                                        )
                                    } else {
                                        // markup annotation type codes
                                        val type = when (tool) {
                                            AnnotationTool.HIGHLIGHT -> 8
                                            AnnotationTool.UNDERLINE -> 9
                                            AnnotationTool.STRIKEOUT -> 11
                                            // The outer branch admits only the three markup tools,
                                            // so this arm cannot be reached. It exists to make the
                                            // when exhaustive.
                                            AnnotationTool.INK,
                                            AnnotationTool.COPY -> throw IllegalArgumentException("illegal type")
                                        }
                                        val serviceTask = AddMarkupTask(mCore, page, type)
                                        val postTask = AnnotationPostTask(
                                            selector.manager,
                                            mCore,
                                            page,
                                            refresh,
                                            serviceTask,
                                            1
                                        )
                                        // The spread passes a single vararg element: the whole
                                        // quad array. For example, three selected quads give one
                                        // argument holding an array of length 3.
                                        postTask.start(*Array(1) { quadList.toTypedArray() })
                                        // The selection is cleared right after the task starts,
                                        // not when it finishes. The task has already been handed
                                        // its own array built by toTypedArray.
                                        selector.selection = null
                                        selector.text = null
                                        trackAction(ReaderAction.EDIT_SAVE)
                                    }
                                }

                                AnnotationTool.INK -> {
                                    val inkManager = annotation.inkState
                                    val refresh = InteractionRefreshTask(this, 1)
                                    val strokes = inkManager.strokes
                                    // Each stroke becomes one inner array, so two strokes of 5 and
                                    // 8 points give an outer array of size 2. If strokes is null,
                                    // nothing is posted, but EDIT_SAVE is still tracked.
                                    val points = if (strokes == null) {
                                        null
                                    } else {
                                        Array(strokes.size) { index -> strokes[index].toTypedArray() }
                                    }
                                    if (points != null) {
                                        // replace any job still pending for the previous strokes
                                        inkManager.pendingJob?.cancel()
                                        val inkTask = PageOperation(mCore, page, 6)
                                        val postTask = AnnotationPostTask(
                                            inkManager.owner,
                                            mCore,
                                            page,
                                            refresh,
                                            inkTask,
                                            0
                                        )
                                        postTask.start(*Array(1) { points })
                                        // Keeping the started task as pendingJob lets the next ink
                                        // commit cancel it before starting its own.
                                        inkManager.pendingJob = postTask
                                        inkManager.notifyChanged()
                                    }
                                    trackAction(ReaderAction.EDIT_SAVE)
                                }
                            }
                            // This runs after every tool branch, even when nothing was copied or
                            // posted because the selection was empty.
                            switchToolbarMode(ToolbarMode.ANNOTATION)
                            pageView?.mode = ViewMode.VIEW
                        }
                    }
                }

                15 -> {
                    pageView?.apply {
                        // The neighbour is looked up by index relative to mCurrent. If get returns
                        // null, there is no scroll, but the tap is still tracked.
                        mChildViews.get(mCurrent - 1)?.also { scrollToView(it) }
                    }
                    trackAction(ReaderAction.PAGE_PREV_ICON)
                }

                16 -> {
                    pageView?.apply {
                        mChildViews.get(mCurrent + 1)?.also { scrollToView(it) }
                    }
                    trackAction(ReaderAction.PAGE_NEXT_ICON)
                }

                17 -> {
                    toggleControls()
                }

                18 -> {
                    bottomSheet.expand(false)
                }

                19 -> {
                    val panel = settingsPanel
                    val background = panel.rootView
                    // The panel opens only when its root view is not visible. A tap while it is
                    // already open does nothing and is not tracked.
                    if (background.visibility != View.VISIBLE) {
                        background.show()
                        panel.card.slide(FlingDirection.UP)
                        panel.mask.fade()
                        // This action runs 600 ms after the slide and fade begin.
                        postDelayed(600L, ScrollNightToggleAction(panel, 4))
                        trackAction(ReaderAction.VIEW_SETTINGS)
                    }
                }

                20 -> {
                    val builder = FeedbackDialogBuilder(this)
                    builder.cancelable = true
                    builder.titleRes = R.string.reader_no_outline_dialog_title
                    builder.messageRes = R.string.reader_no_outline_dialog_message
                    // A new dialog is built on every call, and its reference replaces the previous
                    // one in noOutlineDialog.
                    noOutlineDialog = builder.build()
                    noOutlineDialog.show()
                }

                21 -> {
                    refreshOutline()
                }

                22 -> {
                    // Outside search mode this id does nothing. Inside it, the search and the
                    // shared SearchState are cleared before updateSearchBoxes, so the page view
                    // refreshes without the old results. Only then does the toolbar return to the
                    // main mode.
                    if (toolbarMode == ToolbarMode.SEARCH) {
                        clearSearch()
                        SearchState.current = null
                        pageView?.updateSearchBoxes()
                        switchToolbarMode(ToolbarMode.MAIN)
                    }
                }

                23 -> {
                    performSearch(SearchDirection.BACKWARD)
                }

                24 -> {
                    performSearch(SearchDirection.FORWARD)
                }

                25 -> {
                    toggleDocumentBar()
                }

                26 -> {
                    // In fullscreen the document bar is toggled at once. Otherwise a new handler
                    // with id 25 runs toggleDocumentBar 300 ms after showToolbar(true).
                    if (isFullscreen) {
                        toggleDocumentBar()
                    } else {
                        // show the toolbar first, then toggle once it is visible
                        showToolbar(true)
                        postDelayed(300L, ReaderActionHandler(this, 25))
                    }
                }

                else -> bottomSheet.expand(true)
            }
        }
    }
}
