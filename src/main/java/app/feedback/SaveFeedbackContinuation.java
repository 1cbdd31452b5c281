package app.feedback;

import com.mivelor.lib.feedback.data.Feedback;

import db.n_2;

import gb.e_2;

import hb.a_2;

import ib.i_2;

import j3.e0_2;

import java.util.UUID;

import pb.p_2;

import app.camera.c_2;

import s5.l_2;

import yb.x_2;

/**
 * Coroutine body that appends one feedback entry as a JSON line to storage.
 */
public final class SaveFeedbackContinuation extends i_2 implements p_2 {
    public final Feedback $feedback;
    public final e0_2 this$0;

    public SaveFeedbackContinuation(e0_2 owner, Feedback feedback, e_2 completion) {
        super(2, completion);
        this.$feedback = feedback;
        this.this$0 = owner;
    }

    @Override // pb.p_2
    public final Object g(Object obj, Object obj2) {
        SaveFeedbackContinuation continuation = (SaveFeedbackContinuation) n((x_2) obj, (e_2) obj2);
        n_2 unit = n_2.a;
        continuation.p(unit);
        return unit;
    }

    @Override // ib.i_2
    public final e_2 n(Object obj, e_2 completion) {
        return new SaveFeedbackContinuation(this.this$0, this.$feedback, completion);
    }

    @Override // ib.i_2
    public final Object p(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        c_2.F(obj);
        Feedback feedback = this.$feedback;
        // A missing client id gets a random UUID, so a later sync can match this entry by id.
        if (feedback.getClientId() == null) {
            feedback.setClientId(UUID.randomUUID().toString());
        }
        FeedbackStorage storage = (FeedbackStorage) this.this$0.b;
        // While another write holds the saving flag, the append is skipped and the entry is not
        // stored.
        if (!storage.saving) {
            storage.saving = true;
            try {
                l_2.d(storage.file, new z8.n_2().e(feedback) + "\n");
            } catch (Throwable th) {
                c_2.i(th);
            }
            storage.saving = false;
        }
        return n_2.a;
    }
}
