/*
 * Shows a five-star rating dialog as a full activity, styled from a RatingConfig taken from the
 * launching intent. onCreate inflates the layout, groups the empty, solid and ripple star views
 * into three lists, and wires the close button, foreground and back press to handlers. It then
 * applies fonts and light or dark colours and reports DIALOG_VIEW to
 * RatingSettings.resultListener. onResume schedules delayed RatingDialogStep tasks. selectStar
 * replays the star animation up to the chosen star and swaps the icon, message and button action.
 * dismiss reports an optional result, finishes, and plays a fade exit.
 */
package com.mivelor.lib.rating

import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.BackPressCallback
import animation.playExitAnimation
import app.transition.ActivityTransitions
import com.mivelor.pdf.R
import app.base.BaseActivity
import databinding.RatingDialogBinding
import logging.logError
import app.rating.RatingDialogStep
import app.rating.RatingConfig
import app.rating.UsageEvent
import app.rating.RatingSettings
import app.rating.StarsRevealTask
import app.base.TransitionType
import app.ui.ScreenUtils
import app.ui.ThemeVariant
import viewext.fadeView
import viewext.hide
import viewext.resetView
import viewext.rotate
import viewext.scaleInOut
import viewext.setBackgroundColorRes
import viewext.setOnClick
import viewext.setOnTouchClick
import viewext.setTextColorRes
import viewext.setTintRes
import viewext.show

class RatingActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: RatingDialogBinding

    @JvmField
    var initialized = false

    /**
     * Stays null when the intent extra cannot be read; onCreate then closes the activity at once.
     */
    var config: RatingConfig? = null

    /**
     * stars, solidStars and ripples are index-aligned: index i in each list is the same star
     * position, which animateStars relies on.
     */
    lateinit var stars: List<ImageView>

    lateinit var solidStars: List<ImageView>

    lateinit var ripples: List<View>

    /**
     * Set by selectStar. Once it is true, onResume no longer schedules the 320 ms step.
     */
    var starSelected: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RatingDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialized = false
        binding.ratingCloseButton.setOnClick(RatingDialogStep(this, 2))
        stars =
            listOf(
                binding.stars.ratingEmpty1,
                binding.stars.ratingEmpty2,
                binding.stars.ratingEmpty3,
                binding.stars.ratingEmpty4,
                binding.stars.ratingEmpty5,
            )
        solidStars =
            listOf(
                binding.stars.ratingSolid1,
                binding.stars.ratingSolid2,
                binding.stars.ratingSolid3,
                binding.stars.ratingSolid4,
                binding.stars.ratingSolid5,
            )
        ripples =
            listOf(
                binding.stars.ratingRipple1,
                binding.stars.ratingRipple2,
                binding.stars.ratingRipple3,
                binding.stars.ratingRipple4,
                binding.stars.ratingRipple5,
            )
        // Starting state: only the empty stars are visible, and the solid stars and ripples stay
        // hidden until an animation runs.
        binding.stars.ratingEmptyStars.show()
        binding.stars.ratingSolidStars.hide()
        binding.stars.ratingRipples.hide()
        binding.ratingDialogFg.setOnTouchClick(RatingDialogStep(this, 3))
        onBackPressedDispatcher.addCallback(BackPressCallback(this, 3))

        // Any failure here is only logged. On the older path, a missing extra makes the cast
        // throw, and config stays null.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                config = ActivityTransitions.getSerializableExtra(intent, "arg_rater_config", RatingConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                config = intent?.getSerializableExtra("arg_rater_config") as RatingConfig
            }
        } catch (t: Throwable) {
            logError(t)
        }

        val c = config
        // Passing null to dismiss closes the dialog without notifying the result listener.
        if (c == null) {
            dismiss(null)
            return
        }

        run {
            try {
                // If loading the font fails, the message keeps its default typeface and setup
                // continues.
                val typeface = ResourcesCompat.getFont(this, c.messageTextFont)
                if (typeface != null) {
                    binding.ratingMessage.typeface = typeface
                }
            } catch (t: Throwable) {
                logError(t)
            }
            binding.ratingButton.apply {
                enabledBackgroundColor = c.buttonBgColor
                enabledTextColor = c.buttonFgColor
                setTextFont(c.buttonTextFont)
            }

            // This is an identity check. Every theme value other than LIGHT gets the dark colours.
            if (c.theme === ThemeVariant.LIGHT) {
                val color = ScreenUtils.getColor(this, R.color.lib_rating_mask_color_light)
                window.navigationBarColor = color
                window.statusBarColor = color
                binding.root.setBackgroundColor(color)
                binding.ratingHead.setBackgroundColorRes(R.color.lib_rating_dialog_head_light)
                binding.ratingDialogBody.setBackgroundColorRes(R.color.lib_rating_dialog_body_light)
                binding.ratingDialogFg.setBackgroundColorRes(R.color.lib_rating_dialog_body_light)
                binding.ratingDialogBg.setBackgroundColorRes(R.color.lib_rating_dialog_body_light)
                binding.ratingCloseButton.setBackgroundResource(R.drawable.lib_rating_button_ripple_light)
                binding.ratingCloseIcon.setTintRes(R.color.lib_rating_dialog_close_light, PorterDuff.Mode.SRC_IN)
                binding.ratingMessage.setTextColorRes(R.color.lib_rating_dialog_text_light)
            } else {
                val color = ScreenUtils.getColor(this, R.color.lib_rating_mask_color_dark)
                window.navigationBarColor = color
                window.statusBarColor = color
                binding.root.setBackgroundColor(color)
                binding.ratingHead.setBackgroundColorRes(R.color.lib_rating_dialog_head_dark)
                binding.ratingDialogBody.setBackgroundColorRes(R.color.lib_rating_dialog_body_dark)
                binding.ratingDialogFg.setBackgroundColorRes(R.color.lib_rating_dialog_body_dark)
                binding.ratingDialogBg.setBackgroundColorRes(R.color.lib_rating_dialog_body_dark)
                binding.ratingCloseButton.setBackgroundResource(R.drawable.lib_rating_button_ripple_dark)
                binding.ratingCloseIcon.setTintRes(R.color.lib_rating_dialog_close_dark, PorterDuff.Mode.SRC_IN)
                binding.ratingMessage.setTextColorRes(R.color.lib_rating_dialog_text_dark)
            }

            // Reached only after a config was loaded, so a dialog that closes early never reports
            // DIALOG_VIEW.
            RatingSettings.resultListener?.handleAction(UsageEvent.DIALOG_VIEW)
        }
    }

    override fun onResume() {
        super.onResume()
        // The 2000 ms step is scheduled on every resume, whether or not a star was chosen.
        ScreenUtils.runDelayed(2000L, RatingDialogStep(this, 4))
        if (!starSelected) {
            ScreenUtils.runDelayed(320L, RatingDialogStep(this, 5))
        }
    }

    /**
     * Animates the first n stars in a stagger. Each empty star spins and fades out over 4 ×
     * duration, starting at duration × i. Its ripple and solid star fade in two steps later. The
     * last animation therefore ends at duration × (n + 5), which is the offset. For n = 3 and
     * duration = 80, star 2 starts at 160 ms, its ripple starts at 320 ms, and it ends at 640 ms.
     */
    fun animateStars(
        n: Int,
        duration: Long,
        applyStartOffset: Boolean,
    ) {
        // All five stars are reset, not just the first n, so picking a lower star clears the ones
        // above it. Solid stars start fully transparent.
        stars.forEach { it.resetView() }
        solidStars.forEach { it.resetView(); it.alpha = 0f }
        ripples.forEach { it.resetView() }
        binding.stars.ratingEmptyStars.show()
        binding.stars.ratingSolidStars.hide()
        binding.stars.ratingRipples.hide()
        val offset = duration * (n + 5)
        // n must not exceed the list size of five, or the indexing throws.
        for (i in 0..<n) {
            stars[i].rotate(0f, 360f, duration * 4, duration * i)
            stars[i].fadeView(1f, 0f, duration * 4, duration * i, false)
            ripples[i].scaleInOut(0.5f, duration * 4, duration * (i + 2))
            ripples[i].fadeView(0f, 1f, duration * 4, duration * (i + 2), false)
            solidStars[i].fadeView(0f, 1f, duration * 4, duration * (i + 2), true)
            if (applyStartOffset) {
                // Every StarsRevealTask is queued for the same moment, once all animations have
                // ended.
                ScreenUtils.runDelayed(offset, StarsRevealTask(this, i, duration))
            }
        }
        // The final step waits two extra steps when reveal tasks were queued, so it runs after
        // them.
        ScreenUtils.runDelayed(if (applyStartOffset) offset + duration * 2 else offset, RatingDialogStep(this, 0))
    }

    /**
     * n is a zero-based star index, so n + 1 stars are animated at 80 ms per step with no reveal
     * tasks.
     */
    fun selectStar(n: Int) {
        starSelected = true
        animateStars(n + 1, 80L, false)
        // The background is shown and its touch handler attached only the first time, while the
        // background is still GONE.
        if (binding.ratingDialogBg.visibility == View.GONE) {
            binding.ratingDialogBg.show()
            binding.ratingDialogBg.setOnTouchClick(RatingDialogStep(this, 6))
        }
        // Only the last star, index 4, takes the positive branch. Indices 0 to 3 all get the
        // negative icon, text and button action.
        if (n == stars.size - 1) {
            binding.ratingIcon.setImageResource(R.drawable.lib_rating_pic_icon_good)
            binding.ratingMessage.text = getString(R.string.lib_rating_dialog_message_good)
            binding.ratingButton.setText(getString(R.string.lib_rating_dialog_button_good))
            binding.ratingButton.setOnClick(RatingDialogStep(this, 8))
        } else {
            binding.ratingIcon.setImageResource(R.drawable.lib_rating_pic_icon_bad)
            binding.ratingMessage.text = getString(R.string.lib_rating_dialog_message_bad)
            binding.ratingButton.setText(getString(R.string.lib_rating_dialog_button_bad))
            binding.ratingButton.setOnClick(RatingDialogStep(this, 9))
        }
    }

    /**
     * A null result skips the listener. The activity is finished before the fade exit animation is
     * applied.
     */
    fun dismiss(result: UsageEvent?) {
        if (result != null) {
            RatingSettings.resultListener?.handleAction(result)
        }
        finish()
        playExitAnimation(TransitionType.FADE)
    }
}
