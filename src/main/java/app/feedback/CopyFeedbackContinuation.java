package app.feedback;

import com.mivelor.lib.feedback.data.Feedback;

import db.n_2;

import gb.e_2;

import hb.a_2;

import ib.i_2;

import j3.e0_2;

import java.util.ArrayList;
import java.util.Iterator;

import o5.s5_2;

import pb.p_2;

import app.camera.c_2;

import yb.x_2;

public final class CopyFeedbackContinuation extends i_2 implements p_2 {
    public final Feedback $from;
    public final Feedback $to;
    public final e0_2 this$0;

    public CopyFeedbackContinuation(e0_2 owner, Feedback feedback, Feedback feedback2, e_2 completion) {
        super(2, completion);
        // The first feedback argument is the target to match; the second is the source copied
        // from.
        this.$to = feedback;
        this.$from = feedback2;
        this.this$0 = owner;
    }

    @Override // pb.p_2
    public final Object g(Object obj, Object obj2) {
        CopyFeedbackContinuation continuation = (CopyFeedbackContinuation) n((x_2) obj, (e_2) obj2);
        n_2 unit = n_2.a;
        continuation.p(unit);
        return unit;
    }

    @Override // ib.i_2
    public final e_2 n(Object obj, e_2 completion) {
        return new CopyFeedbackContinuation(this.this$0, this.$to, this.$from, completion);
    }

    @Override // ib.i_2
    public final Object p(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        c_2.F(obj);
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
        return n_2.a;
    }
}
