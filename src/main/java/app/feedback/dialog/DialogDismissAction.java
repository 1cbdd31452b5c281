/*
 * Turns a button click into closing an AlertDialog followed by one of the builder's callbacks.
 * FeedbackDialogBuilder.build creates one per button, passing index 0 for the negative button and
 * 1 for the positive one, and keeps the dialog and builder so the callback reads whatever action
 * is set on the builder when the click happens.
 */
package app.feedback.dialog;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for the dialog's buttons. Index 0 runs the cancel action. Any other index runs the
 * submit action.
 */
public final class DialogDismissAction extends Lambda implements Function0 {
    public DialogDismissAction(AlertDialog dialog, FeedbackDialogBuilder builder, int index) {
        super(0);
        this.index = index;
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        AlertDialog dialog = this.dialog;
        FeedbackDialogBuilder builder = this.builder;
        int index = this.index;

        // Both outer branches run the same inner switch, so only index decides the path: index 1
        // falls to default and runs submitAction.
        switch (index) {
            case 0:
                switch (index) {
                    case 0:
                        // The dialog is dismissed before the callback runs, so the callback always
                        // sees a closed dialog.
                        dialog.dismiss();
                        builder.cancelAction.invoke();
                        break;
                    default:
                        dialog.dismiss();
                        builder.submitAction.invoke();
                        break;
                }

                return unit;
            default:
                switch (index) {
                    case 0:
                        dialog.dismiss();
                        builder.cancelAction.invoke();
                        break;
                    default:
                        // The submit path keeps the same dismiss-then-invoke order as the cancel
                        // path.
                        dialog.dismiss();
                        builder.submitAction.invoke();
                        break;
                }

                return unit;
        }
    }

    public final int index;
    public final AlertDialog dialog;
    public final FeedbackDialogBuilder builder;
}
