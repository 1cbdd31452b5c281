/*
 * Runs as a suspend lambda: invoke builds a fresh copy through create and runs invokeSuspend,
 * which never suspends and finishes in one pass.
 */
package measurement;

import com.mivelor.pdf.ui.activity.HomeActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Home's start-up check of its measurement state, run on the main scope while Home is alive: it
 * records the measurement id in MeasurementState.
 */
public final class StateCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeActivity activity;
    public final String measurementId;

    public StateCheckCoroutine(HomeActivity activity, String measurementId, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.measurementId = measurementId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets its own instance, carrying the same activity and id.
        return new StateCheckCoroutine(activity, measurementId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StateCheckCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed prior result is thrown here, before any state changes.
        ResultKt.throwOnFailure(result);
        // A finishing or destroyed Home skips the update, so both fields keep their earlier
        // values.
        if (!activity.isDestroyedOrFinishing()) {
            MeasurementState.INSTANCE.measurementId = measurementId;
            MeasurementState.INSTANCE.checked = true;
        }
        return Unit.INSTANCE;
    }
}
