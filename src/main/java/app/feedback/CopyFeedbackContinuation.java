/*
 * Coroutine body that copies one feedback's data into every stored entry equal to a target, then
 * writes the whole list back. invoke builds a fresh copy through create with the same storage,
 * target and source, runs invokeSuspend once and returns Unit, so the caller gets no result value.
 */
package app.feedback;

import com.mivelor.lib.feedback.data.Feedback;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.feedback.sync.FeedbackLocalSource;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class CopyFeedbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Feedback from;
    public final Feedback to;
    public final FeedbackLocalSource local;

    /**
     * Arguments come in the order storage, target, source, and create passes them the same way, so
     * keep both in step if the order changes.
     */
    public CopyFeedbackContinuation(FeedbackLocalSource local, Feedback to, Feedback from, Continuation completion) {
        super(2, completion);
        this.to = to;
        this.from = from;
        this.local = local;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CopyFeedbackContinuation continuation = (CopyFeedbackContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new CopyFeedbackContinuation(this.local, this.to, this.from, completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList feedbacks = this.local.storage.readAll();
        Iterator it = feedbacks.iterator();
        while (it.hasNext()) {
            Feedback feedback = (Feedback) it.next();
            // Matching uses Feedback's equals through a null-safe check, and the loop does not
            // stop at the first hit, so every equal entry gets the copy.
            if (Intrinsics.areEqual(feedback, this.to)) {
                feedback.copyFrom$lib_release(this.from);
            }
        }
        // The full list is written back even when nothing matched, rewriting the file with the
        // same entries.
        this.local.storage.writeAll(feedbacks);
        return Unit.INSTANCE;
    }
}
