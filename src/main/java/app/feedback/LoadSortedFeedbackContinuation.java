/*
 * Coroutine body that reads every stored feedback and returns a new list ordered by date, earliest
 * first; invoke hands that list back from invokeSuspend.
 */
package app.feedback;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.feedback.sync.FeedbackLocalSource;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class LoadSortedFeedbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FeedbackLocalSource local;

    public LoadSortedFeedbackContinuation(FeedbackLocalSource local, Continuation completion) {
        super(2, completion);
        this.local = local;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadSortedFeedbackContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadSortedFeedbackContinuation(this.local, completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList feedbacks = this.local.storage.readAll();
        FeedbackDateComparator feedbackDateComparator = new FeedbackDateComparator();
        // sortedWith leaves the list read from storage untouched and returns a separate one; the
        // sort is stable, so equal dates keep their file order, and an unreadable file gives an
        // empty result.
        return CollectionsKt.sortedWith(feedbacks, feedbackDateComparator);
    }
}
