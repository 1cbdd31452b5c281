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
 * Same behaviour as CallbackCoroutine: the callback runs once on resume and the block completes
 * with Unit, without suspending.
 */
public final class CallbackCoroutineSecond extends SuspendBlock implements Callback2 {

    public final Callback callback;

    public CallbackCoroutineSecond(Callback callback, Completion completion) {
        super(2,completion);
        this.callback = callback;
    }

    @Override
    public final Completion create(Object obj, Completion completion) {
        return new CallbackCoroutineSecond(this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A fresh instance per invoke keeps each run tied to its own completion. The scope itself
        // is unused.
        return ((CallbackCoroutineSecond) create((Scope) scope, (Completion) completion)).resume((Unit) Unit.INSTANCE);
    }


    @Override
    public final Object resume(Object p1) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        Logger.checkResult(p1);
        // Runs on the resuming thread. Nothing is returned from the callback.
        callback.invoke();
        return Unit.INSTANCE;
    }

}
