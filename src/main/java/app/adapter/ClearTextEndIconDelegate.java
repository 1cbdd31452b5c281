/*
 * Shows and hides a clear-text end icon with animation, based on whether the edit text holds text
 * and whether it or the icon has focus. setUp builds a show set, which plays a scale from 0.8 to 1
 * together with a fade from 0 to 1, and a separate fade-out. setEndIconShown starts one of the two
 * and cancels the other. Focus changes and posted text-change tasks pass shouldShowEndIcon into
 * setEndIconShown, so setUp must run before any of them or the animator fields are still null.
 */
package app.adapter;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import androidx.activity.MultiTaskRunnable;

import com.google.android.material.datepicker.ClickDispatcher;
import com.mivelor.pdf.R;

import app.anim.Interpolators;
import app.rollout.ThemeUtils;

public final class ClearTextEndIconDelegate extends FeedbackListener {
    public AnimatorSet animatorSet;
    public final FocusChangeHandler editFocusChangeListener;
    public final ClickDispatcher clickListener;
    /**
     * Duration of the scale animator; 150 is the default passed to resolveDuration.
     */
    public final int durationMedium;
    public EditText editText;
    /**
     * Duration of both fade animators; 100 is the default passed to resolveDuration.
     */
    public final int durationShort;
    public final TimeInterpolator emphasizedInterpolator;
    public final TimeInterpolator linearInterpolator;
    /**
     * Fades the icon from 1 to 0. It is kept apart from animatorSet so that hiding can cancel
     * showing, and showing can cancel hiding.
     */
    public ValueAnimator fadeOutAnimator;
    
    public ClearTextEndIconDelegate(WidgetRef widgetRef) {
        super(widgetRef);
        this.clickListener = new ClickDispatcher(1, this);
        this.editFocusChangeListener = new FocusChangeHandler(this, 0);
        this.durationShort = ThemeUtils.resolveDuration(widgetRef.getContext(), R.attr.motionDurationShort3, 100);
        this.durationMedium = ThemeUtils.resolveDuration(widgetRef.getContext(), R.attr.motionDurationShort3, 150);
        this.linearInterpolator = ThemeUtils.resolveInterpolator(widgetRef.getContext(), R.attr.motionEasingLinearInterpolator, Interpolators.LINEAR_INTERPOLATOR);
        this.emphasizedInterpolator = ThemeUtils.resolveInterpolator(widgetRef.getContext(), R.attr.motionEasingEmphasizedInterpolator, Interpolators.EMPHASIZED_INTERPOLATOR);
    }

    @Override 
    public final void refreshVisibility() {
        // When suffix text is set, visibility is left to onFocusChanged, which acts only in that
        // case.
        if (this.widgetRef.suffixText != null) {
            return;
        }
        setEndIconShown(shouldShowEndIcon());
    }

    @Override
    public final int getIconDescriptionRes() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconRes() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getFocusChangeListener() {
        return this.editFocusChangeListener;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    public final View.OnFocusChangeListener getEditFocusChangeListener() {
        return this.editFocusChangeListener;
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        // Sets visibility at once, without animation, so attaching an edit text that is empty or
        // unfocused hides the icon immediately.
        this.inputLayout.setEndIconVisible(shouldShowEndIcon());
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        if (this.widgetRef.suffixText == null) {
            return;
        }
        // In this path only focus decides; text length is not checked.
        setEndIconShown(hasFocus);
    }

    @Override
    public final void setUp() {
        // The icon starts at 80% size and grows to full size as it appears.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        scaleAnimator.setInterpolator(this.emphasizedInterpolator);
        scaleAnimator.setDuration(this.durationMedium);
        scaleAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 0));
        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeInAnimator.setInterpolator(this.linearInterpolator);
        fadeInAnimator.setDuration(this.durationShort);
        fadeInAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 1));
        AnimatorSet animatorSet = new AnimatorSet();
        this.animatorSet = animatorSet;
        animatorSet.playTogether(scaleAnimator, fadeInAnimator);
        this.animatorSet.addListener(new AnimatorStateHandler(this, 0));
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeOut.setInterpolator(this.linearInterpolator);
        fadeOut.setDuration(this.durationShort);
        fadeOut.addUpdateListener(new AnimatorUpdateHandler(this, 1));
        this.fadeOutAnimator = fadeOut;
        fadeOut.addListener(new AnimatorStateHandler(this, 1));
    }

    @Override
    public final void onTextChanged() {
        View view = this.editText;
        if (view != null) {
            // The check is deferred through the view's message queue. When no edit text is
            // attached, nothing is scheduled.
            view.post(new MultiTaskRunnable(19, this));
        }
    }

    public final void setEndIconShown(boolean show) {
        // True when the icon is already in the requested state. The animation still starts but is
        // jumped to its end values right away, so end listeners fire without a visible transition.
        boolean skipAnimation = this.widgetRef.isEndIconVisible() == show;
        // A show request while the show set is already running is ignored rather than restarted.
        // For example, show=true with the icon already visible starts the set and ends it
        // immediately.
        if (show && !this.animatorSet.isRunning()) {
            this.fadeOutAnimator.cancel();
            this.animatorSet.start();
            if (skipAnimation) {
                this.animatorSet.end();
                return;
            }
            return;
        }
        // Hiding always restarts the fade-out, even if one is already running.
        if (!show) {
            this.animatorSet.cancel();
            this.fadeOutAnimator.start();
            if (skipAnimation) {
                this.fadeOutAnimator.end();
            }
        }
    }

    public final boolean shouldShowEndIcon() {
        EditText editText = this.editText;
        // False when there is no edit text, when neither the edit text nor the icon has focus, or
        // when the text is empty. For example, a focused edit text holding "ab" gives true, and a
        // focused empty one gives false.
        return (editText == null || (!editText.hasFocus() && !this.iconView.hasFocus()) || this.editText.getText().length() <= 0) ? false : true;
    }
 
}
