/*
 * Coroutine body that merges a server copy of a feedback into local storage, matching by client
 * id. When a stored entry is found and is not already synced with the same date, it takes the
 * server's remote id and date, is marked synced, and the whole list is written back. invoke
 * returns the Unit from invokeSuspend.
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

public final class SyncFeedbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Feedback serverCopy;
    public final FeedbackLocalSource local;

    public SyncFeedbackContinuation(FeedbackLocalSource local, Feedback serverCopy, Continuation completion) {
        super(2, completion);
        this.serverCopy = serverCopy;
        this.local = local;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncFeedbackContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new SyncFeedbackContinuation(this.local, this.serverCopy, completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList feedbacks = this.local.storage.readAll();
        Iterator it = feedbacks.iterator();
        Feedback feedback = null;
        while (it.hasNext()) {
            Feedback feedback2 = (Feedback) it.next();
            // A server copy with a null client id matches nothing; the loop does not stop on a
            // hit, so with duplicate ids the last stored match wins.
            if (this.serverCopy.getClientId() != null && Intrinsics.areEqual(this.serverCopy.getClientId(), feedback2.getClientId())) {
                feedback = feedback2;
            }
        }
        Unit unit = Unit.INSTANCE;
        if (feedback == null) {
            return unit;
        }
        // An entry already synced with an equal date is left alone, which avoids a file rewrite; a
        // date mismatch or an unsynced entry still triggers the update.
        if (feedback.getSync() && Intrinsics.areEqual(feedback.getDate(), this.serverCopy.getDate())) {
            return unit;
        }
        feedback.setRemoteId(this.serverCopy.getRemoteId());
        feedback.setDate(this.serverCopy.getDate());
        feedback.setSync(true);
        // Only the matched entry changed, but writeAll rewrites every entry in the file.
        this.local.storage.writeAll(feedbacks);
        return unit;
    }
}
