/*
 * Builds a hidden overlay, a mask with a card of two switches, whose states come from the
 * reader_config preferences. The constructor inflates the layout into this view, shows the stored
 * states adjusted for orientation, then wires switch flips and row taps to callbacks. hide() runs
 * the closing animation once, guarded by animating. The static apply methods log a change and
 * schedule PreferenceSaveAction 200 ms later.
 */
package app.reader.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import anim.FlingDirection;

import com.mivelor.pdf.R;

import core.AppHolder;

import reader.OrientationApplier;
import reader.ReaderAction;

import util.AppUtils;
import views.ViewUtils;

/**
 * The reader's view settings panel: vertical scrolling and night mode, kept in reader_config.
 * Vertical scrolling is locked in landscape, where pages always run vertically.
 */
public final class ScrollNightDialogView extends LinearLayout {
    public boolean animating;
    public boolean scrollLocked;
    public final OrientationApplier callback;
    public final View rootView;
    public final View mask;
    public final View card;
    public final View scrollOption;
    public final View nightOption;
    public final SettingToggle scrollToggle;
    public final SettingToggle nightToggle;

    public ScrollNightDialogView(Context context, OrientationApplier orientationApplier) {
        super(context);
        this.callback = orientationApplier;
        // With attachToRoot true, inflate returns this view, so rootView is the panel itself and
        // both ViewUtils.hide and the GONE check in hide() apply to it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.inflate_reader_dialog_view_settings, this, true);
        ViewUtils.hide(inflate);
        this.rootView = inflate;
        this.mask = inflate.findViewById(R.id.reader_dialog_vs_mask);
        this.card = inflate.findViewById(R.id.reader_dialog_vs_card);
        this.scrollOption = inflate.findViewById(R.id.reader_dialog_vs_scroll);
        this.nightOption = inflate.findViewById(R.id.reader_dialog_vs_night);
        this.scrollToggle = inflate.findViewById(R.id.reader_dialog_vs_scroll_toggle);
        this.nightToggle = inflate.findViewById(R.id.reader_dialog_vs_night_toggle);
        // The initial states are set before any onToggle is assigned, and setActiveStatus is quiet
        // anyway, so construction reports no change.
        followOrientation(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        nightToggle.setActiveStatus(readerConfig().getBoolean("key_night_mode", false));
        // Switch callbacks number scroll 1 and night 0, while the row taps below number scroll 0
        // and night 1.
        scrollToggle.onToggle = new ToggleCallback(this, 1);
        nightToggle.onToggle = new ToggleCallback(this, 0);
        ViewUtils.setOnClick(scrollOption, new ScrollNightToggleAction(this, 0));
        ViewUtils.setOnClick(nightOption, new ScrollNightToggleAction(this, 1));
    }

    private static SharedPreferences readerConfig() {
        return AppHolder.getContext().getSharedPreferences("reader_config", Context.MODE_PRIVATE);
    }

    /** Landscape pages always scroll vertically: the scroll setting is locked on while landscape. */
    public final void followOrientation(boolean landscape) {
        this.scrollLocked = landscape;
        // Landscape only forces what is shown: a stored false still shows on in landscape and off
        // again after followOrientation(false), and the preference is untouched.
        scrollToggle.setActiveStatus(landscape || readerConfig().getBoolean("key_vertical_scroll", false));
    }

    public final void hide() {
        // Returning early when gone or already closing means repeated calls start one animation.
        if (this.rootView.getVisibility() == View.GONE || this.animating) {
            return;
        }
        this.animating = true;
        mask.setOnClickListener(null);
        ViewUtils.slideOut(card, FlingDirection.DOWN);
        ViewUtils.fadeOut(mask, new ScrollNightToggleAction(this, 2));
    }

    /** Logs the change, then saves it and reloads the pages once the panel starts closing. */
    public static void applyNightMode(ScrollNightDialogView view, boolean enabled) {
        AppUtils.logAction(enabled ? ReaderAction.NIGHT_MODE_ENABLED : ReaderAction.NIGHT_MODE_DISABLED);
        AppUtils.runDelayed(200L, new PreferenceSaveAction(view, enabled, 0));
    }

    public static void applyVerticalScroll(ScrollNightDialogView view, boolean enabled) {
        AppUtils.logAction(enabled ? ReaderAction.VERTICAL_SCROLL_ENABLED : ReaderAction.VERTICAL_SCROLL_DISABLED);
        // Same as applyNightMode but with the vertical-scroll actions and kind 1.
        AppUtils.runDelayed(200L, new PreferenceSaveAction(view, enabled, 1));
    }
}
