package app.files;

import android.app.AlertDialog;
import android.app.Dialog;

import runtime.UnitValue;

import functions.Callback;

import lambdas.BaseLambda;

/**
 * Zero-arity callback that dismisses its AlertDialog.
 */
public final class DismissDialogTask extends BaseLambda implements Callback {
    public final int mode;
    public final AlertDialog dialog;

    public DismissDialogTask(AlertDialog alertDialog, int mode) {
        super(0);
        this.mode = mode;
        this.dialog = alertDialog;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        Dialog dialog = this.dialog;
        // Both branches only dismiss the dialog, so mode does not change the outcome.
        switch (mode) {
            case 1:
                dialog.dismiss();
                return unit;
            default:
                dialog.dismiss();
                return unit;
        }
    }
}
