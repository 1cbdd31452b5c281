/*
 * Coroutine body that marks every stored feedback from the system source as read and saves the
 * list back. invoke runs it once through a fresh copy from create and returns Unit.
 */
package app.feedback;

import com.mivelor.lib.feedback.data.Feedback;
import com.mivelor.lib.feedback.data.Source;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.feedback.sync.FeedbackLocalSource;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class MarkSystemReadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FeedbackLocalSource local;

    public MarkSystemReadContinuation(FeedbackLocalSource local, Continuation completion) {
        super(2, completion);
        this.local = local;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MarkSystemReadContinuation continuation = (MarkSystemReadContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new MarkSystemReadContinuation(this.local, completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList feedbacks = this.local.storage.readAll();
        Iterator it = feedbacks.iterator();
        while (it.hasNext()) {
            Feedback feedback = (Feedback) it.next();
            // Entries from any other source keep their read flag, and system entries already read
            // are set again with no change.
            if (feedback.getSource() == Source.SYSTEM) {
                feedback.setRead(true);
            }
        }
        // The write happens even if no entry changed, and waits on the storage lock while another
        // writer holds it.
        this.local.storage.writeAll(feedbacks);
        return Unit.INSTANCE;
    }
}
