/*
 * Builds the conversation screen's bottom input bar, which switches between a compact read mode
 * with a one-line preview and an edit mode holding the real text field. The constructor inflates
 * the layout, tints it from ConfigManager, restores any draft from AppHolder's input cache into
 * both modes and gives each clickable a FeedbackUiAction with its own code. submit locks and fades
 * both send buttons and starts both spinners. send then adds the message to the list and hands it
 * to the repository, and on completion resets the draft and controls and returns to read mode.
 */
package app.feedback.conversation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat

import app.feedback.sync.Config
import com.mivelor.lib.feedback.data.Feedback
import com.mivelor.lib.feedback.data.Source
import java.util.Date
import java.util.UUID
import app.ui.ScreenUtils
import app.task.ActionTask
import org.greenrobot.eventbus.EventBus
import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText
import com.mivelor.pdf.R
import core.AppHolder
import badge.FeedbackSentEvent
import config.ConfigManager
import ui.DraftTextWatcher
import views.ViewUtils

/**
 * topInset and bottomInset are used only to size the expanded editor; listener supplies the
 * activity for send and hides the editing mask in returnToReadMode.
 */
class BottomActionBar(
    context: Context,
    topInset: Int,
    bottomInset: Int,
    private val config: Config,
    val listener: EditingMaskController
) : LinearLayoutCompat(context) {

    private val theme = ConfigManager.INSTANCE

    /**
     * End height for collapse, both animated and immediate; it starts at 0.
     */
    var collapsedHeight = 0
    val expandedHeight: Int
    var expanded = false

    val readModeContainer: ViewGroup
    private val readText: TextView
    val readSubmit: View
    private val readSpinner: ImageView

    val editModeContainer: ViewGroup
    val inputHolder: ViewGroup
    @JvmField val inputField: ImeDetectiveEditText
    val editSubmit: View
    private val editSpinner: ImageView
    val expandIcon: ImageView

    init {
        val defaults = ConfigManager.INSTANCE

        val textWatcher = DraftTextWatcher(this, 2)

        // Screen height minus both insets, the title bar, 41 dp and 11 dp, truncated to Int. For
        // example, a 2000 px screen with insets 60 and 100, a 140 px title bar and dp conversions
        // of 102.5 and 27.5 px gives 2000 − 60 − 100 − 140 − 102.5 − 27.5 = 1570.
        this.expandedHeight = (ScreenUtils.getScreenHeight(context) - topInset - bottomInset - resources.getDimension(
            R.dimen.titlebar_height
        ) - ScreenUtils.dpToPx(context, 41f) - ScreenUtils.dpToPx(
            context, 11f
        )).toInt()

        ViewUtils.setBackgroundColorRes(this, android.R.color.transparent)

        // attachToRoot is true, so the inflated views become children of this bar; BarLayout only
        // wraps the returned root for non-null lookups.
        val view = BarLayout(LayoutInflater.from(context).inflate(
            R.layout.lib_feedback_inflate_actionbar, this, true
        ))

        val readMode = view.findViewById<ViewGroup>(R.id.bottom_actionbar_read_mode)
        ViewUtils.setBackgroundColorRes(
            readMode, R.color.white
        )
        this.readModeContainer = readMode

        ViewUtils.setBackgroundColorRes(
            view.findViewById<View>(R.id.bottom_actionbar_divider),
            R.color.divider_color
        )
        ViewUtils.setBackgroundTint(
            view.findViewById<View>(R.id.bottom_actionbar_read_input_bg),
            R.color.gray04
        )

        val readText = view.findViewById<TextView>(R.id.bottom_actionbar_read_text)
        ViewUtils.setTextColorRes(
            readText, R.color.text_color_normal
        )
        this.readText = readText

        // The placeholder is set first so the preview has text when there is no cached draft; a
        // cached draft then replaces it but keeps the normal, not dark, text color.
        this.showPlaceholder()

        val savedText = AppHolder.get().inputCache.text
        if (savedText != null) {
            this.readText.text = savedText
        }

        ViewUtils.setOnClick(
            view.findViewById<View>(R.id.bottom_actionbar_read_attach),
            FeedbackUiAction(this, 1)
        )
        ViewUtils.setBackgroundTint(
            view.findViewById<View>(R.id.bottom_actionbar_read_attach_bg),
            this.theme.accentColor
        )
        ViewUtils.setImageTint(
            view.findViewById<ImageView>(R.id.bottom_actionbar_read_attach_fg),
            R.color.white
        )
        val readSubmit =
            view.findViewById<View>(R.id.bottom_actionbar_read_submit)
        ViewUtils.setOnClick(readSubmit, FeedbackUiAction(this, 4))
        this.readSubmit = readSubmit
        ViewUtils.setBackgroundTint(
            view.findViewById<View>(R.id.bottom_actionbar_read_submit_bg),
            this.theme.accentColor
        )
        ViewUtils.setImageTint(
            view.findViewById<ImageView>(R.id.bottom_actionbar_read_submit_fg),
            R.color.white
        )
        val readSpinner =
            view.findViewById<ImageView>(R.id.bottom_actionbar_read_spinner)
        ViewUtils.setImageTint(readSpinner, this.theme.accentColor)
        this.readSpinner = readSpinner
        // The read-mode container itself is clickable with code 5, separate from its attach and
        // submit buttons.
        ViewUtils.setOnClick(readMode, FeedbackUiAction(this, 5))

        this.editModeContainer =
            view.findViewById(R.id.bottom_actionbar_edit_mode)
        this.inputHolder = view.findViewById(R.id.bottom_actionbar_input_holder)
        ViewUtils.setBackgroundColorRes(
            view.findViewById<View>(R.id.bottom_actionbar_edit_mode_bg),
            R.color.white
        )

        val inputField =
            view.findViewById<ImeDetectiveEditText>(R.id.bottom_actionbar_input)
        inputField.setCursorDrawableColor(this.theme.accentColor)
        ViewUtils.setTextColorRes(
            inputField,
            R.color.text_color_dark
        )
        // The watcher is attached before the draft is restored, so it also sees the setText below.
        inputField.addTextChangedListener(textWatcher)
        val inputText = AppHolder.get().inputCache.text
        if (inputText != null) {
            // Text that does not end with a line break gets a trailing space to continue typing after.
            val text = if (inputText[inputText.length - 1] == '\n' || inputText[inputText.length - 1] == '\r') {
                inputText
            } else {
                "${inputText.trim()} "
            }
            // The cursor goes to the end of the restored text. For example, "thanks" becomes
            // "thanks " with the cursor after the space, while "line one\n" is kept exactly; the
            // trim also drops leading whitespace in the first case.
            inputField.setText(text)
            try {
                inputField.setSelection(text.length)
            } catch (e: Exception) {
            }
        } else {
            inputField.setText("")
        }
        this.inputField = inputField

        val editSubmit =
            view.findViewById<View>(R.id.bottom_actionbar_edit_submit)
        ViewUtils.setOnClick(editSubmit, FeedbackUiAction(this, 6))
        this.editSubmit = editSubmit
        ViewUtils.setBackgroundTint(
            view.findViewById<View>(R.id.bottom_actionbar_edit_submit_bg),
            this.theme.accentColor
        )
        ViewUtils.setImageTint(
            view.findViewById<ImageView>(R.id.bottom_actionbar_edit_submit_fg),
            R.color.white
        )
        val editSpinner =
            view.findViewById<ImageView>(R.id.bottom_actionbar_edit_spinner)
        ViewUtils.setImageTint(editSpinner, this.theme.accentColor)
        this.editSpinner = editSpinner
        ViewUtils.setImageTint(
            view.findViewById<ImageView>(R.id.bottom_actionbar_edit_attach_icon),
            R.color.text_color_light
        )
        ViewUtils.setOnClick(view.findViewById<View>(R.id.bottom_actionbar_edit_attach_button),
            FeedbackUiAction(this, 0))
        val expandIcon =
            view.findViewById<ImageView>(R.id.bottom_actionbar_edit_expand_icon)
        ViewUtils.setImageTint(
            expandIcon,
            R.color.text_color_light
        )
        ViewUtils.setOnClick(view.findViewById<View>(R.id.bottom_actionbar_edit_expand_button),
            FeedbackUiAction(this, 3))
        this.expandIcon = expandIcon
        ViewUtils.setBackgroundColorRes(
            view.findViewById<View>(R.id.bottom_actionbar_underline),
            this.theme.accentColor
        )
    }

    /**
     * Shows the hint label in the normal color; used at construction and whenever returnToReadMode
     * finds blank input.
     */
    fun showPlaceholder() {
        ViewUtils.setTextColorRes(
            this.readText,
            R.color.text_color_normal
        )
        this.readText.text = this.context.getString(R.string.lib_feedback_label_your_feedback)
    }

    /**
     * Submits the typed feedback, or shows a toast when the input is blank.
     */
    fun submit() {
        val editSubmit = this.editSubmit
        // Both send buttons lose their listeners first, so further taps do nothing while this
        // submission or the empty-input toast plays out.
        editSubmit.setOnClickListener(null)
        val readSubmit = this.readSubmit
        readSubmit.setOnClickListener(null)
        // Null text counts as empty, and text of only spaces or newlines trims to blank.
        val feedbackText: CharSequence = this.inputField.text?.trim() ?: ""

        if (feedbackText.isBlank()) {
            Toast.makeText(
                context,
                context.getString(R.string.lib_feedback_toast_cant_submit_empty),
                Toast.LENGTH_SHORT
            ).show()
            // The delayed FeedbackUiAction runs 320 ms after the toast is shown.
            ScreenUtils.runDelayed(320L, FeedbackUiAction(this, 11))
        } else {
            EventBus.getDefault().post(FeedbackSentEvent())
            val animators = LinkedHashSet<Animator>()
            val set = AnimatorSet()
            animators += ObjectAnimator.ofFloat(editSubmit, "alpha", 1f, 0f)
            animators += ObjectAnimator.ofFloat(readSubmit, "alpha", 1f, 0f)
            // The trimmed text goes into the task that the 200 ms fade set's listener receives.
            val task = ActionTask(feedbackText, 10, this@BottomActionBar)
            set.playTogether(animators)
            if (200 > 0) {
                set.duration = 200.toLong()
            }
            set.addListener(AnimatorActionListener(0, task))
            set.start()
            // One rotating animation drives both spinners, so a spinner shows in whichever mode is
            // on screen.
            val spin = AnimationUtils.loadAnimation(
                context,
                R.anim.lib_feedback_rotate_indefinitely
            )
            val editSpinner = this.editSpinner
            editSpinner.startAnimation(spin)
            val readSpinner = this.readSpinner
            readSpinner.startAnimation(spin)
            editSpinner.visibility = VISIBLE
            readSpinner.visibility = VISIBLE
        }
    }

    /**
     * Sends the typed text as a new user message: it shows in the list at once, is stored and
     * posted; then the draft is cleared, the buttons come back and the bar returns to read mode.
     */
    fun send(text: CharSequence) {
        // The message is added and the list scrolled before the repository call, so it appears at
        // once; the Date and the millisecond field share one timestamp.
        val activity = listener.activity
        val now = System.currentTimeMillis()
        val feedback = Feedback(0, UUID.randomUUID().toString(), Source.USER, text.toString(), null, Date(now), now, true, false)
        activity.adapter.addFeedback(feedback)
        activity.scrollToBottom(true)
        // This block runs only when the repository calls back; until then the spinners keep
        // turning and both buttons stay at alpha 0 from the fade.
        activity.feedbackManager.getRepository().submit(feedback) {
            activity.adapter.refreshFeedback(feedback)
            // The field is emptied before returnToReadMode, so that method sees blank input and
            // shows the placeholder rather than the sent text.
            inputField.setText("")
            AppHolder.get().inputCache.text = null
            for (spinner in listOf(editSpinner, readSpinner)) {
                spinner.clearAnimation()
                spinner.visibility = GONE
            }
            editSubmit.alpha = 1f
            readSubmit.alpha = 1f
            FeedbackUiAction(this, 11).invoke()
            returnToReadMode()
        }
    }

    /**
     * Animated, the height runs from expandedHeight to collapsedHeight over 320 ms with
     * deceleration, and callback goes into the task the set's listener receives. Otherwise the
     * input is sized to collapsedHeight at once and restoreEditLayout invokes callback
     * synchronously.
     */
    fun collapse(animate: Boolean = true, callback: () -> Any? = NoOpAction.INSTANCE) {
        this.expanded = false
        this.expandIcon.setImageResource(R.drawable.lib_feedback_ic_expand)
        if (animate) {
            val animators: MutableSet<Animator> = LinkedHashSet<Animator>()
            val set = AnimatorSet()
            animators.add(
                ValueAnimator.ofInt(
                    this.expandedHeight,
                    this.collapsedHeight
                )
                    .apply { addUpdateListener(HeightAnimatorListener(this@BottomActionBar, 1)) })
            val interpolator = DecelerateInterpolator()
            val task = ActionTask(this@BottomActionBar, 8, callback)
            set.playTogether(animators)
            if (320 > 0) {
                set.duration = 320.toLong()
            }
            // The one DecelerateInterpolator is set on every child animator.
            val it = animators.iterator()
            while (it.hasNext()) {
                it.next().interpolator = interpolator
            }
            set.addListener(AnimatorActionListener(0, task))
            set.start()
        } else {
            ViewUtils.resize(
                this.inputField,
                0,
                this.collapsedHeight
            )
            this.restoreEditLayout(callback)
        }
    }

    /**
     * Caps the field at 5 lines and gives the holder weight 0 with wrap-content height, so it no
     * longer takes a share of spare space; callback runs only after both layout params are set.
     */
    fun restoreEditLayout(callback: () -> Any?) {
        this.inputField.setMaxLines(5)
        var p = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 0f
        )
        this.inputHolder.layoutParams = p
        p = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        this.inputField.layoutParams = p
        callback.invoke()
    }

    /**
     * Clears focus and hides the keyboard, shows the trimmed input in the dark color or the
     * placeholder if blank, then swaps the containers and hides the editing mask.
     */
    fun returnToReadMode() {
        val imManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val field = this.inputField
        field.clearFocus()
        imManager.hideSoftInputFromWindow(field.windowToken, 0)
        val input: CharSequence = field.text?.trim() ?: ""

        if (input.isBlank()) {
            this.showPlaceholder()
        } else {
            val textView = this.readText
            ViewUtils.setTextColorRes(
                textView, R.color.text_color_dark
            )
            textView.text = input
        }

        ViewUtils.hide(this.editModeContainer)
        ViewUtils.show(this.readModeContainer)
        listener.setEditingMaskVisible(false)
    }
}

/** The bar's inflated layout: every view the bar looks up is in it, so a lookup is never null. */
private class BarLayout(val root: View) {
    /**
     * A missing id throws NullPointerException instead of returning null.
     */
    fun <T : View> findViewById(id: Int): T = root.findViewById<T>(id)!!
}
