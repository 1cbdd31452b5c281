/*
 * One instance is built per option row, all sharing the same checks set, so a tap can clear every
 * row's mark before setting its own.
 */
package app.ime;

import android.app.Dialog;
import android.view.View;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on one option of a choice dialog: only its check mark shows, the option goes to the
 * widget and the dialog closes.
 */
public final class ChoiceClickListener extends Lambda implements Function0 {

    public final Set<View> checks;
    public final View check;
    public final Function1 picker;
    public final String option;
    public final Dialog dialog;

    public ChoiceClickListener(Set<View> checks, View check, Function1 picker, String option, Dialog dialog) {
        super(0);
        this.checks = checks;
        this.check = check;
        this.picker = picker;
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Hiding every mark first, its own included, and then showing one leaves exactly one
        // visible, however many were shown before.
        for (View view : checks) {
            view.setVisibility(View.GONE);
        }
        check.setVisibility(View.VISIBLE);
        // The picker gets the option before the dialog closes, so it runs while the dialog is
        // still on screen.
        picker.invoke(option);
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
