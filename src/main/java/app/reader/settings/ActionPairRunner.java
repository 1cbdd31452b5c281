/*
 * Builds a no-argument function around an ActionTask and a FileActionHandler. When invoked, it
 * runs the task and then tells the handler to dismiss its dialog, returning Unit. Every mode value
 * takes the same path, so the order is always callback first, then dismissal.
 */
package app.reader.settings;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.task.ActionTask;

public final class ActionPairRunner extends Lambda implements Function0 {
    /**
     * Selector kept with the instance; all values, zero or not, end in the same run-then-dismiss
     * sequence in invoke.
     */
    public final int mode;
    public final Function0 action;
    public final app.pdflist.FileActionHandler target;

    public ActionPairRunner(ActionTask actionTask, app.pdflist.FileActionHandler target, int mode) {
        super(0);
        this.mode = mode;
        this.action = actionTask;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 callback = this.action;
        app.pdflist.FileActionHandler target = this.target;
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:
                switch (currentMode) {
                    case 0:
                        // The callback runs before dismissDialog, so if it throws, dismissDialog
                        // is not reached and the dialog stays up.
                        callback.invoke();
                        target.dismissDialog();
                        break;
                    default:
                        callback.invoke();
                        target.dismissDialog();
                        break;
                }
                // Unit.INSTANCE is returned to satisfy the Function0 contract.
                return unit;
            default:
                switch (currentMode) {
                    case 0:
                        callback.invoke();
                        target.dismissDialog();
                        break;
                    default:
                        callback.invoke();
                        target.dismissDialog();
                        break;
                }
                return unit;
        }
    }
}
