package app.feedback;

import kotlin.Unit;

import feedback.FeedbackApi;
import feedback.FeedbackClient;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that sends MARK_READ and returns the raw Response for the caller to inspect.
 */
public final class MarkReadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final m3.i_2 $api;

    public MarkReadContinuation(m3.i_2 holder, Continuation completion) {
        super(2, completion);
        this.$api = holder;
    }

    @Override // pb.p_2
    public final Object invoke(Object obj, Object obj2) {
        return ((MarkReadContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ib.i_2
    public final Continuation create(Object obj, Continuation completion) {
        return new MarkReadContinuation(this.$api, completion);
    }

    @Override // ib.i_2
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return FeedbackClient.request((FeedbackClient) this.$api.b, FeedbackApi.MARK_READ);
    }
}
