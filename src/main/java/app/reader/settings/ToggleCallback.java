/*
 * One-argument callback from the ScrollNightDialogView toggles that receives the new boolean
 * directly, rather than inverting a stored preference. Mode 0 flashes the night option and applies
 * night mode. Any other mode first checks scrollLocked, then flashes the scroll option and applies
 * vertical scrolling.
 */
package app.reader.settings;

import android.content.Context;
import android.view.View;

import anim.HighlightAnimation;

import com.mivelor.pdf.R;
import com.mivelor.pdf.ReaderApp;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.ui.ToastPresenter;

import util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleCallback extends Lambda implements Function1 {
    public final int mode;
    public final ScrollNightDialogView owner;

    public ToggleCallback(ScrollNightDialogView dialogView, int mode) {
        super(1);
        this.mode = mode;
        this.owner = dialogView;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                // The argument is cast to Boolean; a non-Boolean throws ClassCastException, and
                // null throws NullPointerException on unboxing.
                applyChange(((Boolean) value).booleanValue());
                break;
            default:
                applyChange(((Boolean) value).booleanValue());
                break;
        }
        return unit;
    }

    public final void applyChange(boolean enabled) {
        int currentMode = this.mode;
        ScrollNightDialogView dialogView = this.owner;
        switch (currentMode) {
            case 0:
                View nightOption = dialogView.nightOption;
                Intrinsics.checkNotNullExpressionValue(nightOption, "access$getMNightOption$p(...)");
                // runDelayed with 0 posts the highlight to run later instead of inline, so
                // applyNightMode runs first.
                AppUtils.runDelayed(0L, new HighlightAnimation(nightOption, 200L));
                ScrollNightDialogView.applyNightMode(dialogView, enabled);
                return;
            default:
                // When locked, only a toast is shown; nothing here resets the toggle that reported
                // the change.
                if (dialogView.scrollLocked) {
                    ToastPresenter toastPresenter = ReaderApp.toastPresenter;
                    Context context = dialogView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    toastPresenter.showMessage(context, R.string.reader_toast_vertical_scrolling_locked, false);
                    return;
                } else {
                    View scrollOption = dialogView.scrollOption;
                    Intrinsics.checkNotNullExpressionValue(scrollOption, "access$getMScrollOption$p(...)");
                    AppUtils.runDelayed(0L, new HighlightAnimation(scrollOption, 200L));
                    // The caller's value is applied as given, with no read of key_vertical_scroll.
                    ScrollNightDialogView.applyVerticalScroll(dialogView, enabled);
                    return;
                }
        }
    }
}
