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

/**
 * Merges a server copy into the stored entry with the same client id.
 */
public final class SyncFeedbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Feedback $remote;
    public final e0_2 this$0;

    public SyncFeedbackContinuation(e0_2 owner, Feedback feedback, Continuation completion) {
        super(2, completion);
        this.$remote = feedback;
        this.this$0 = owner;
    }

    @Override // pb.p_2
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncFeedbackContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ib.i_2
    public final Continuation create(Object obj, Continuation completion) {
        return new SyncFeedbackContinuation(this.this$0, this.$remote, completion);
    }

    @Override // ib.i_2
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList feedbacks = ((FeedbackStorage) this.this$0.b).readAll();
        Iterator it = feedbacks.iterator();
        Feedback feedback = null;
        while (it.hasNext()) {
            Feedback feedback2 = (Feedback) it.next();
            // A remote entry without a client id matches nothing; with duplicate ids the last
            // match wins.
            if (this.$remote.getClientId() != null && s5_2.e(this.$remote.getClientId(), feedback2.getClientId())) {
                feedback = feedback2;
            }
        }
        Unit unit = Unit.INSTANCE;
        // No local match means nothing is written.
        if (feedback == null) {
            return unit;
        }
        // An entry already synced with the same date needs no rewrite.
        if (feedback.getSync() && s5_2.e(feedback.getDate(), this.$remote.getDate())) {
            return unit;
        }
        // Takes the server's id and date and marks the entry synced before rewriting the whole
        // list.
        feedback.setRemoteId(this.$remote.getRemoteId());
        feedback.setDate(this.$remote.getDate());
        feedback.setSync(true);
        ((FeedbackStorage) this.this$0.b).writeAll(feedbacks);
        return unit;
    }
}
