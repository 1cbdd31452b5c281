/*
 * Coroutine body that runs a stored no-argument callback once and finishes with Unit, without
 * suspending. invoke uses create to make a fresh copy bound to the given continuation, then runs
 * that copy straight away.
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

public final class CallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 callback;

    public CallbackCoroutine(Function0 callback, Continuation completion) {
        super(2,completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CallbackCoroutine(this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CallbackCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes to Logger.checkResult before the callback runs; the callback's own
        // result is dropped.
        Logger.checkResult(p1);
        callback.invoke();
        return Unit.INSTANCE;
    }
}
