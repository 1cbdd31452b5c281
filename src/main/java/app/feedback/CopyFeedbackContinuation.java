package app.feedback;

import com.mivelor.lib.feedback.data.Feedback;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import j3.e0_2;

import java.util.ArrayList;
import java.util.Iterator;

import o5.s5_2;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class CopyFeedbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Feedback $from;
    public final Feedback $to;
    public final e0_2 this$0;

    public CopyFeedbackContinuation(e0_2 owner, Feedback feedback, Feedback feedback2, Continuation completion) {
        super(2, completion);
        // The first feedback argument is the target to match; the second is the source copied
        // from.
        this.$to = feedback;
        this.$from = feedback2;
        this.this$0 = owner;
    }

    @Override // pb.p_2
    public final Object invoke(Object obj, Object obj2) {
        CopyFeedbackContinuation continuation = (CopyFeedbackContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override // ib.i_2
    public final Continuation create(Object obj, Continuation completion) {
        return new CopyFeedbackContinuation(this.this$0, this.$to, this.$from, completion);
    }

    @Override // ib.i_2
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList feedbacks = ((FeedbackStorage) this.this$0.b).readAll();
        Iterator it = feedbacks.iterator();
        while (it.hasNext()) {
            Feedback feedback = (Feedback) it.next();
            // Every stored entry equal to the target receives the source's fields; the file is
            // rewritten even when none match.
            if (s5_2.e(feedback, this.$to)) {
                feedback.copyFrom$lib_release(this.$from);
            }
        }
        ((FeedbackStorage) this.this$0.b).writeAll(feedbacks);
        return Unit.INSTANCE;
    }
}
