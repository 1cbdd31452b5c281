/*
 * Deferred steps for RotationDialogView, with the step chosen by mode. Modes 1, 3 and 5 select
 * auto, portrait and landscape: they clear the indicators, show the chosen one, store the
 * Orientation name under key_rotation_mode, then schedule mode 0, 2 or 4 after 200 ms. Modes 0, 2
 * and 4 hide the panel and ask the callback to apply orientation. Mode 6 finishes the exit
 * animation, mode 7 hides on a mask tap, and any other mode (8 from show) wires the mask tap to
 * mode 7.
 */
package app.reader.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import binding.ToolbarMainBinding;

import com.mivelor.pdf.ReaderApp;

import core.AppHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import reader.Orientation;

import kotlin.Unit;

import ui.ViewUtils;

import util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RotationOptionAction extends Lambda implements Function0 {
    /**
     * Example: tapping the auto option runs mode 1, which stores "AUTO" and then creates mode 0
     * after 200 ms; mode 0 calls hide and then applyOrientation.
     */
    public final int mode;
    public final RotationDialogView owner;

    public RotationOptionAction(RotationDialogView rotationDialogView, int mode) {
        super(0);
        this.mode = mode;
        this.owner = rotationDialogView;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every mode forwards to applyRotation, and invoke always returns Unit.
        switch (this.mode) {
            case 0:
                applyRotation();
                break;
            case 1:
                applyRotation();
                break;
            case 2:
                applyRotation();
                break;
            case 3:
                applyRotation();
                break;
            case 4:
                applyRotation();
                break;
            case 5:
                applyRotation();
                break;
            case 6:
                applyRotation();
                break;
            case 7:
                applyRotation();
                break;
            default:
                applyRotation();
                break;
        }
        return unit;
    }

    public final void applyRotation() {
        int currentMode = this.mode;
        RotationDialogView rotationDialogView = this.owner;
        switch (currentMode) {
            case 0:
                rotationDialogView.hide();
                // applyOrientation is called as soon as hide returns, without waiting for the exit
                // animation to finish.
                rotationDialogView.callback.applyOrientation();
                return;
            case 1:
                int autoDefault = RotationDialogView.DEFAULT_MODE;
                rotationDialogView.clearChosenStates();
                ViewUtils.show(rotationDialogView.autoChosen);
                Orientation autoOrientation = Orientation.AUTO;
                Intrinsics.checkNotNullParameter(autoOrientation, "rotation");
                AppHolder autoConfig = ReaderApp.appConfig;
                SharedPreferences autoPreferences = AppHolder.getApp().getApplicationContext().getSharedPreferences("reader_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor autoEditor = autoPreferences.edit();
                // The enum name is stored so that RotationDialogView's Orientation.valueOf can
                // read it back.
                autoEditor.putString("key_rotation_mode", autoOrientation.name());
                autoEditor.apply();
                // The close step runs 200 ms later, so the new indicator stays on screen at least
                // that long before hide begins.
                AppUtils.runDelayed(200L, new RotationOptionAction(rotationDialogView, 0));
                return;
            case 2:
                rotationDialogView.hide();
                rotationDialogView.callback.applyOrientation();
                return;
            case 3:
                int portraitDefault = RotationDialogView.DEFAULT_MODE;
                rotationDialogView.clearChosenStates();
                ViewUtils.show(rotationDialogView.portraitChosen);
                Orientation portraitOrientation = Orientation.PORTRAIT;
                Intrinsics.checkNotNullParameter(portraitOrientation, "rotation");
                AppHolder portraitConfig = ReaderApp.appConfig;
                SharedPreferences portraitPreferences = AppHolder.getApp().getApplicationContext().getSharedPreferences("reader_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor portraitEditor = portraitPreferences.edit();
                portraitEditor.putString("key_rotation_mode", portraitOrientation.name());
                portraitEditor.apply();
                AppUtils.runDelayed(200L, new RotationOptionAction(rotationDialogView, 2));
                return;
            case 4:
                rotationDialogView.hide();
                rotationDialogView.callback.applyOrientation();
                return;
            case 5:
                int landscapeDefault = RotationDialogView.DEFAULT_MODE;
                rotationDialogView.clearChosenStates();
                ViewUtils.show(rotationDialogView.landscapeChosen);
                Orientation landscapeOrientation = Orientation.LANDSCAPE;
                Intrinsics.checkNotNullParameter(landscapeOrientation, "rotation");
                AppHolder landscapeConfig = ReaderApp.appConfig;
                SharedPreferences landscapePreferences = AppHolder.getApp().getApplicationContext().getSharedPreferences("reader_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor landscapeEditor = landscapePreferences.edit();
                landscapeEditor.putString("key_rotation_mode", landscapeOrientation.name());
                landscapeEditor.apply();
                AppUtils.runDelayed(200L, new RotationOptionAction(rotationDialogView, 4));
                return;
            // Completion of hide's fade-out. Clearing animating only after the root is hidden lets
            // hide run again on the next open.
            case 6:
                View view = rotationDialogView.rootView;
                ViewUtils.hide(view);
                rotationDialogView.animating = false;
                ToolbarMainBinding toolbarMain = rotationDialogView.callback.activity.toolbarMain;
                // If toolbarMain is still null, an UninitializedPropertyAccessException is thrown
                // instead of releasing the button.
                if (toolbarMain != null) {
                    toolbarMain.rotationButton.setPressed(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarMain");
                    throw null;
                }
            case 7:
                // Reached from the mask tap listener set up by the default branch.
                rotationDialogView.hide();
                return;
            default:
                // Reached with mode 8 from show, 600 ms after the panel opens.
                View maskView = rotationDialogView.mask;
                Intrinsics.checkNotNullExpressionValue(maskView, "access$getMask$p(...)");
                ViewUtils.setOnClick(maskView, new RotationOptionAction(rotationDialogView, 7));
                return;
        }
    }
}
