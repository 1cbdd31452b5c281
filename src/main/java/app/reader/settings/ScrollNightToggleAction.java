/*
 * Deferred steps for ScrollNightDialogView, with the step chosen by mode. Mode 0 flips vertical
 * scrolling, mode 1 flips night mode, mode 2 finishes the exit animation, mode 3 hides on a mask
 * tap, and any other mode wires the mask tap to mode 3. The flips read the current value from
 * "reader_config", invert it, update the toggle's look and pass the new value to the dialog's
 * static apply helpers.
 */
package app.reader.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import binding.ToolbarMainBinding;

import com.mivelor.pdf.R;
import com.mivelor.pdf.ReaderApp;

import core.AppHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.ui.ToastPresenter;

import ui.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollNightToggleAction extends Lambda implements Function0 {
    public final int mode;
    public final ScrollNightDialogView owner;

    public ScrollNightToggleAction(ScrollNightDialogView dialogView, int mode) {
        super(0);
        this.mode = mode;
        this.owner = dialogView;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                applyToggle();
                break;
            case 1:
                applyToggle();
                break;
            case 2:
                applyToggle();
                break;
            case 3:
                applyToggle();
                break;
            default:
                applyToggle();
                break;
        }
        return unit;
    }

    public final void applyToggle() {
        int currentMode = this.mode;
        ScrollNightDialogView dialogView = this.owner;
        switch (currentMode) {
            case 0:
                // While scrolling is locked, only a toast is shown; neither the preference nor the
                // toggle changes.
                if (dialogView.scrollLocked) {
                    ToastPresenter toastPresenter = ReaderApp.toastPresenter;
                    Context context = dialogView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    toastPresenter.showMessage(context, R.string.reader_toast_vertical_scrolling_locked, false);
                    return;
                } else {
                    AppHolder scrollConfig = ReaderApp.appConfig;
                    SharedPreferences sharedPreferences = AppHolder.getApp().getApplicationContext().getSharedPreferences("reader_config", Context.MODE_PRIVATE);
                    // A missing key reads as false, so the first flip turns scrolling on. For
                    // example, a stored true gives scrollEnabled false.
                    boolean scrollEnabled = !sharedPreferences.getBoolean("key_vertical_scroll", false);
                    // The toggle is updated before applyVerticalScroll runs, so both use the same
                    // value.
                    dialogView.scrollToggle.setActiveStatus(scrollEnabled);
                    ScrollNightDialogView.applyVerticalScroll(dialogView, scrollEnabled);
                    return;
                }
            case 1:
                AppHolder nightConfig = ReaderApp.appConfig;
                SharedPreferences nightPreferences = AppHolder.getApp().getApplicationContext().getSharedPreferences("reader_config", Context.MODE_PRIVATE);
                // Same inversion with a default of false, so the first flip enables night mode.
                boolean nightEnabled = !nightPreferences.getBoolean("key_night_mode", false);
                dialogView.nightToggle.setActiveStatus(nightEnabled);
                ScrollNightDialogView.applyNightMode(dialogView, nightEnabled);
                return;
            case 2:
                View view = dialogView.rootView;
                ViewUtils.hide(view);
                // Resets the dialog's animating flag once its root is hidden, then releases the
                // display button's pressed state.
                dialogView.animating = false;
                ToolbarMainBinding toolbarMain = dialogView.callback.activity.toolbarMain;
                if (toolbarMain != null) {
                    toolbarMain.displayButton.setPressed(false);
                    return;
                } else {
                    // If toolbarMain is still null, an UninitializedPropertyAccessException is
                    // thrown.
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarMain");
                    throw null;
                }
            case 3:
                // Reached from the mask tap listener set by the default branch.
                dialogView.hide();
                return;
            default:
                View maskView = dialogView.mask;
                Intrinsics.checkNotNullExpressionValue(maskView, "access$getMask$p(...)");
                // Wires mask taps to mode 3, so tapping outside the card hides the dialog.
                ViewUtils.setOnClick(maskView, new ScrollNightToggleAction(dialogView, 3));
                return;
        }
    }
}
