/*
 * A suspend lambda that logs a failed remote config fetch under the tag SessionConfigFetcher.
 * invoke makes a fresh instance through create, runs its body at once with Unit and returns Unit.
 * The body never suspends.
 */
package app.sampling;

import android.util.Log;

public final class FetchFailureLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;

    @Override
    public final Object invoke(Object message, Object completion) {
        // The first argument must be a String and the second a Continuation, or the casts throw
        // ClassCastException.
        FetchFailureLogger fetchFailureLogger = (FetchFailureLogger) create((String) message, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body runs directly, so the log entry is written before invoke returns.
        fetchFailureLogger.invokeSuspend(unit);
        return unit;
    }

    public FetchFailureLogger(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object message, kotlin.coroutines.Continuation continuation) {
        FetchFailureLogger fetchFailureLogger = new FetchFailureLogger(2, continuation);
        // Holds the message until invokeSuspend runs and casts it back to String.
        fetchFailureLogger.L$0 = message;
        return fetchFailureLogger;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before anything is logged.
        kotlin.ResultKt.throwOnFailure(result);
        // A null message is logged as the text null, through string concatenation.
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.L$0));
        return kotlin.Unit.INSTANCE;
    }
}
