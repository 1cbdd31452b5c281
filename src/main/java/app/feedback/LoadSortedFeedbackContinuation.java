package app.feedback;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import j3.e0_2;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body returning stored feedback sorted by date, oldest first.
 */
public final class LoadSortedFeedbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final e0_2 this$0;

    public LoadSortedFeedbackContinuation(e0_2 owner, Continuation completion) {
        super(2, completion);
        this.this$0 = owner;
    }

    @Override // pb.p_2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadSortedFeedbackContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ib.i_2
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadSortedFeedbackContinuation(this.this$0, completion);
    }

    @Override // ib.i_2
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Reads the file afresh on each run; a read failure gives whatever readAll returned,
        // possibly empty.
        ArrayList feedbacks = ((FeedbackStorage) this.this$0.b).readAll();
        FeedbackDateComparator feedbackDateComparator = new FeedbackDateComparator();
        return CollectionsKt.sortedWith(feedbacks, feedbackDateComparator);
    }
}
