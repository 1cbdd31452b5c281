/*
 * Dispatches an integer action code to drive a bottom input bar: it opens the image picker,
 * expands or collapses the input, submits, switches to edit mode and binds the submit buttons. All
 * state lives on the shared bar object. Some codes schedule others. Expanding (3) animates the
 * input's height and queues code 9 after 320 ms. Entering edit mode (5) queues code 10 once layout
 * is done. Collapsing from 3 passes code 2 as a do-nothing callback.
 */
package app.feedback.conversation

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.View.MeasureSpec
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.ScreenUtils
import com.mivelor.pdf.R
import ui.ViewUtils

class FeedbackUiAction(
    private val bar: BottomActionBar,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            // Codes 0 and 1 both open the picker, filtered to any image MIME type.
            0 -> bar.listener.activity.imagePickerLauncher.launch("image/*")
            1 -> bar.listener.activity.imagePickerLauncher.launch("image/*")
            // Code 2 does nothing; 3 passes it as the callback for collapse.
            2 -> {}
            3 -> {
                if (bar.expanded) {
                    bar.collapse(callback = FeedbackUiAction(bar, 2))
                } else {
                    // The flag is set before the animation runs, so a second tap during it takes
                    // the collapse branch.
                    bar.expanded = true
                    bar.expandIcon.setImageResource(R.drawable.lib_feedback_ic_collapse)
                    // A weight of 1 with zero-free wrap height lets the input holder take the
                    // bar's remaining space.
                    bar.inputHolder.setLayoutParams(LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1F))
                    val heights =
                        IntArray(2)
                    val editText = bar.inputField
                    val parent = editText.parent as View
                    // Exact parent width with unspecified height yields the field's natural
                    // content height, which becomes the animation's start value.
                    editText.measure(
                        MeasureSpec.makeMeasureSpec(
                            parent.width,
                            MeasureSpec.EXACTLY
                        ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                    heights[0] = editText.measuredHeight
                    heights[1] = bar.expandedHeight
                    // For example, from a measured 120 px to expandedHeight, decelerating over 640
                    // ms.
                    val animator = ValueAnimator.ofInt(*heights)
                    animator.addUpdateListener(
                        HeightAnimatorListener(
                            bar,
                            0
                        )
                    )
                    animator.setDuration(640)
                    animator.setInterpolator(DecelerateInterpolator())
                    animator.start()
                    // At 320 ms, halfway through the animation, code 9 lifts the line limit.
                    ScreenUtils.runDelayed(
                        320, FeedbackUiAction(
                            bar, 9
                        )
                    )
                }
            }

            4 -> bar.submit()
            5 -> {
                if (bar.expanded) {
                    // Leaves expanded mode before showing the keyboard for inline editing.
                    bar.collapse(false)
                }
                val inputMethodManager =
                    bar.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val editText = bar.inputField
                editText.requestFocus()
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                editText.setKeyPreImeListener(BackKeyPreImeListener(bar))
                ViewUtils.hide(bar.readModeContainer)
                ViewUtils.show(bar.editModeContainer)
                bar.listener.setEditingMaskVisible(true)
                // Code 10 runs after layout, so the field's height is real by then.
                ViewUtils.afterLayout(
                    editText,
                    FeedbackUiAction(bar, 10)
                )
            }

            6 -> bar.submit()
            7 -> bar.submit()
            8 -> bar.submit()
            9 -> {
                val editText = bar.inputField
                editText.setMaxLines(Int.MAX_VALUE)
            }

            10 -> {
                val height = bar.inputField.height
                // A zero height means the field has not been laid out; 45 dp converted to pixels
                // is used instead.
                if (height == 0) {
                    val context = bar.context
                    bar.collapsedHeight = ScreenUtils.dpToPx(context, 45F)
                } else if (bar.collapsedHeight == 0) {
                    bar.collapsedHeight = height
                }
            }

            else -> {
                val editAction = FeedbackUiAction(bar, 7)
                val editSubmit = bar.editSubmit
                ViewUtils.setOnClick(editSubmit, editAction)
                val readAction = FeedbackUiAction(bar, 8)
                val readSubmit = bar.readSubmit
                ViewUtils.setOnClick(readSubmit, readAction)
            }
        }
    }
}
