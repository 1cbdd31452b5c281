/*
 * A Kotlin no-argument function for a dialog's cancel control: invoke dismisses the dialog it was
 * built with and returns Unit, leaving the widget's value as it was.
 */
package app.ime;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Closes a widget dialog without changing the field.
 */
public final class CancelClickListener extends Lambda implements Function0 {

    public final Dialog dialog;
    public final int kind;

    public CancelClickListener(Dialog dialog, int kind) {
        super(0);
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
