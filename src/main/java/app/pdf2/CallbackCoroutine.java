package app.pdf2;

import app.camera.Logger;
import app.continuation.Completion;
import app.coroutine.SuspendBlock;
import app.function.Callback;
import app.function.Callback2;
import app.scope.Scope;
import app.suspension.SuspendState;
import db.Unit;

/**
 * Two-argument suspend block that calls callback once on resume and completes with Unit. It never
 * suspends.
 */
public final class CallbackCoroutine extends SuspendBlock implements Callback2 {

    public final Callback callback;

    public CallbackCoroutine(Callback callback, Completion completion) {
        super(2,completion);
        this.callback = callback;
    }

    @Override
    public final Completion create(Object obj, Completion completion) {
        return new CallbackCoroutine(this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance bound to the given completion. create ignores the
        // scope argument.
        return ((CallbackCoroutine) create((Scope) scope, (Completion) completion)).resume((Unit) Unit.INSTANCE);
    }


    @Override
    public final Object resume(Object p1) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        Logger.checkResult(p1);
        // The callback runs synchronously on whatever thread resumes this block.
        callback.invoke();
        return Unit.INSTANCE;
    }
}
