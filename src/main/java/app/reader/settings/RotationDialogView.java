/*
 * Screen-rotation settings panel that starts hidden and marks the saved choice with one of three
 * "chosen" indicators. Taps on the auto, portrait and landscape options are handled by
 * RotationOptionAction instances whose mode picks the step. show() slides the card in and fades
 * the mask in; hide() slides the card out and fades the mask out. Overlapping transitions are
 * blocked by rootView visibility and the animating flag. The choice is stored as an Orientation
 * name under key_rotation_mode in "reader_config", and the OrientationApplier callback applies it.
 */
package app.reader.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import anim.FlingDirection;

import com.mivelor.pdf.R;
import com.mivelor.pdf.ReaderApp;

import core.AppHolder;

import java.util.Iterator;
import java.util.Set;

import reader.Orientation;
import reader.OrientationApplier;
import reader.ReaderAction;

import ui.ViewUtils;

import util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RotationDialogView extends LinearLayout {
    public static final int DEFAULT_MODE = 0;
    /**
     * Set to true when hide starts its exit animation, and cleared by the fade-out completion
     * (RotationOptionAction mode 6). While it is true, further hide calls return early.
     */
    public boolean animating;
    public final OrientationApplier callback;
    public final View rootView;
    public final View mask;
    public final View card;
    public final View guidanceRipple;
    public final View autoChosen;
    public final View portraitChosen;
    public final View landscapeChosen;
    /**
     * Holds the three indicators; clearChosenStates hides them all before one is shown, so at most
     * one is visible at a time.
     */
    public final Set chosenViews;

    public RotationDialogView(Context context, OrientationApplier orientationApplier) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.callback = orientationApplier;
        View inflate = LayoutInflater.from(context).inflate(R.layout.inflate_reader_dialog_screen_rotation, this, true);
        Intrinsics.checkNotNull(inflate);
        // The root starts hidden; show() uses its visibility to decide whether to animate in.
        ViewUtils.hide(inflate);
        this.rootView = inflate;
        this.mask = inflate.findViewById(R.id.reader_dialog_sr_mask);
        this.card = inflate.findViewById(R.id.reader_dialog_sr_card);
        this.guidanceRipple = inflate.findViewById(R.id.reader_dialog_sr_guidance_ripple);
        View autoOption = inflate.findViewById(R.id.reader_dialog_sr_auto);
        this.autoChosen = inflate.findViewById(R.id.reader_dialog_sr_auto_chosen);
        View portraitOption = inflate.findViewById(R.id.reader_dialog_sr_portrait);
        this.portraitChosen = inflate.findViewById(R.id.reader_dialog_sr_portrait_chosen);
        View landscapeOption = inflate.findViewById(R.id.reader_dialog_sr_landscape);
        this.landscapeChosen = inflate.findViewById(R.id.reader_dialog_sr_landscape_chosen);
        this.chosenViews = AppUtils.setOf(this.autoChosen, this.portraitChosen, this.landscapeChosen);
        // Indicators are cleared first so that only the saved choice's indicator ends up visible.
        clearChosenStates();
        AppHolder appConfig = ReaderApp.appConfig;
        SharedPreferences sharedPreferences = AppHolder.getApp().getApplicationContext().getSharedPreferences("reader_config", Context.MODE_PRIVATE);
        Orientation orientation = null;
        // Orientation.valueOf throws for an unknown or stale name; the exception is swallowed and
        // orientation stays null.
        try {
            String string = sharedPreferences.getString("key_rotation_mode", null);
            if (string != null) {
                orientation = Orientation.valueOf(string);
            }
        } catch (Exception ignored) {
        }
        // A missing or unparseable value falls back to showing portrait as chosen.
        if (orientation == null) {
            ViewUtils.show(this.portraitChosen);
        } else {
            switch (orientation) {
                case AUTO:
                    ViewUtils.show(this.autoChosen);
                    break;
                case PORTRAIT:
                    ViewUtils.show(this.portraitChosen);
                    break;
                case LANDSCAPE:
                    ViewUtils.show(this.landscapeChosen);
                    break;
            }
        }
        Intrinsics.checkNotNullExpressionValue(autoOption, "mAutoOption");
        // Modes 1, 3 and 5 select auto, portrait and landscape. Each one saves its choice and
        // schedules the matching close step.
        ViewUtils.setOnClick(autoOption, new RotationOptionAction(this, 1));
        Intrinsics.checkNotNullExpressionValue(portraitOption, "mPortraitOption");
        ViewUtils.setOnClick(portraitOption, new RotationOptionAction(this, 3));
        Intrinsics.checkNotNullExpressionValue(landscapeOption, "mLandscapeOption");
        ViewUtils.setOnClick(landscapeOption, new RotationOptionAction(this, 5));
    }

    public final void hide() {
        // The guidance ripple is always stopped and hidden, even when the panel is already hidden
        // or mid-animation.
        View ripple = this.guidanceRipple;
        ripple.clearAnimation();
        ripple.setVisibility(View.GONE);
        if (this.rootView.getVisibility() == View.GONE || this.animating) {
            return;
        }
        this.animating = true;
        View maskView = this.mask;
        // The mask's click listener is removed so that a tap during the exit animation cannot
        // trigger another hide.
        maskView.setOnClickListener(null);
        View cardView = this.card;
        Intrinsics.checkNotNullExpressionValue(cardView, "card");
        ViewUtils.slideOut(cardView, FlingDirection.DOWN);
        Intrinsics.checkNotNullExpressionValue(maskView, "mask");
        // The fade-out completion runs mode 6. That step hides the root, clears animating and
        // releases the toolbar rotation button.
        ViewUtils.fadeOut(maskView, new RotationOptionAction(this, 6));
    }

    public final void show(boolean showGuidance) {
        AppHolder appConfig = ReaderApp.appConfig;
        // The hint-shown flag is written on every call, including when the panel is already
        // visible.
        SharedPreferences.Editor edit = AppHolder.getApp().getApplicationContext().getSharedPreferences("reader_config", Context.MODE_PRIVATE).edit();
        edit.putBoolean("key_rotation_hint_shown", true);
        edit.apply();
        // 0 is View.VISIBLE; a visible panel returns without replaying the animation or logging.
        if (this.rootView.getVisibility() == 0) {
            return;
        }
        View view = this.rootView;
        ViewUtils.show(view);
        View cardView = this.card;
        Intrinsics.checkNotNullExpressionValue(cardView, "card");
        ViewUtils.slideIn(cardView, FlingDirection.UP);
        View maskView = this.mask;
        Intrinsics.checkNotNullExpressionValue(maskView, "mask");
        ViewUtils.fadeIn(maskView, 0L, null, 7);
        // Mode 8 reaches the default branch, which attaches the mask's tap-to-hide listener 600 ms
        // later; until then, mask taps do not close the panel.
        AppUtils.runDelayed(600L, new RotationOptionAction(this, 8));
        if (showGuidance) {
            // Only when guidance is requested, a runnable is posted on the card's animation timing
            // 300 ms later.
            cardView.postOnAnimationDelayed(new androidx.activity.MultiTaskRunnable(28, this), 300L);
        }
        // Logged only when the panel actually opens, because the early return above skips this
        // line.
        AppUtils.logAction(ReaderAction.ROTATE_SETTINGS);
    }

    public final void clearChosenStates() {
        Iterator it = this.chosenViews.iterator();
        while (it.hasNext()) {
            ViewUtils.hide((View) it.next());
        }
    }
}
