/*
 * Provides shared do-nothing callbacks; FeedbackDialogBuilder starts its dismiss, cancel and
 * submit actions with three of them, so invoking an unset action has no effect.
 */
package app.feedback.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A no-op callback that returns Unit. The shared instances serve as default actions.
 */
public final class DialogAction extends Lambda implements Function0 {
    public static final DialogAction DEFAULT_CANCEL = new DialogAction(1);
    public static final DialogAction DEFAULT_SUBMIT = new DialogAction(3);
    public static final DialogAction DEFAULT_DISMISS = new DialogAction(2);
    public static final DialogAction SURVEY_STAY = new DialogAction(5);
    public static final DialogAction REPLY_CANCEL = new DialogAction(4);

    public DialogAction(int variant) {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Unit.INSTANCE is the value Kotlin treats as no result for a Function0.
        return Unit.INSTANCE;
    }
}
