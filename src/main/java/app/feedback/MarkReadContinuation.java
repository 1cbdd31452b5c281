/*
 * Coroutine body that sends the client's MARK_READ request and returns the resulting Response as
 * is, without checking its status. invoke passes that Response back from invokeSuspend.
 */
package app.feedback;

import kotlin.Unit;

import feedback.FeedbackApi;
import feedback.FeedbackClient;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class MarkReadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final app.feedback.sync.FeedbackRemoteSource remote;

    public MarkReadContinuation(app.feedback.sync.FeedbackRemoteSource remote, Continuation completion) {
        super(2, completion);
        this.remote = remote;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MarkReadContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new MarkReadContinuation(this.remote, completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Nothing in local storage changes here; the Response, whatever its status, is the
        // coroutine's result.
        return FeedbackClient.request(this.remote.client, FeedbackApi.MARK_READ);
    }
}
