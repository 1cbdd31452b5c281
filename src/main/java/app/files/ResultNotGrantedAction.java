/*
 * Shared one-argument callback that answers false for every PermissionDecision, GRANT included.
 */
package app.files;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ResultNotGrantedAction extends Lambda implements Function1 {
    public static final ResultNotGrantedAction INSTANCE = new ResultNotGrantedAction(1);

    public ResultNotGrantedAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object decision) {
        // The argument is cast to PermissionDecision, and null is rejected before the answer is
        // returned.
        Intrinsics.checkNotNullParameter((PermissionDecision) decision, "it");
        return Boolean.FALSE;
    }
}
