package app.feedback;

import com.mivelor.lib.feedback.data.Feedback;
import com.mivelor.lib.feedback.data.Source;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import j3.e0_2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Marks every SYSTEM-sourced entry as read, then rewrites the whole file.
 */
public final class MarkSystemReadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final e0_2 this$0;

    public MarkSystemReadContinuation(e0_2 owner, Continuation completion) {
        super(2, completion);
        this.this$0 = owner;
    }

    @Override // pb.p_2
    public final Object invoke(Object obj, Object obj2) {
        MarkSystemReadContinuation continuation = (MarkSystemReadContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override // ib.i_2
    public final Continuation create(Object obj, Continuation completion) {
        return new MarkSystemReadContinuation(this.this$0, completion);
    }

    @Override // ib.i_2
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList feedbacks = ((FeedbackStorage) this.this$0.b).readAll();
        Iterator it = feedbacks.iterator();
        while (it.hasNext()) {
            Feedback feedback = (Feedback) it.next();
            // Only SYSTEM entries change; others are written back as they were. The file is
            // rewritten even when nothing matched.
            if (feedback.getSource() == Source.SYSTEM) {
                feedback.setRead(true);
            }
        }
        ((FeedbackStorage) this.this$0.b).writeAll(feedbacks);
        return Unit.INSTANCE;
    }
}
