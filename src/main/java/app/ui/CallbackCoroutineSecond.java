/*
 * Coroutine body that calls its stored no-argument callback once and completes with Unit, never
 * suspending. create copies it onto a new continuation, and invoke builds that copy and runs its
 * body at once.
 */
package app.ui;

import app.camera.Logger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CallbackCoroutineSecond extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 callback;

    public CallbackCoroutineSecond(Function0 callback, Continuation completion) {
        super(2,completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CallbackCoroutineSecond(this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CallbackCoroutineSecond) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result is passed to Logger.checkResult before the callback runs; the
        // callback's return value is discarded.
        Logger.checkResult(p1);
        callback.invoke();
        return Unit.INSTANCE;
    }

}
