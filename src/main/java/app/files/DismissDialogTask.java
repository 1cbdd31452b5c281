/*
 * Callback that dismisses the given AlertDialog when invoked and returns Unit. Every mode value
 * leads to the same dismiss call.
 */
package app.files;

import android.app.AlertDialog;
import android.app.Dialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DismissDialogTask extends Lambda implements Function0 {
    public final int mode;
    public final AlertDialog dialog;

    public DismissDialogTask(AlertDialog alertDialog, int mode) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.mode = mode;
        this.dialog = alertDialog;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Dialog dialog = this.dialog;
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
