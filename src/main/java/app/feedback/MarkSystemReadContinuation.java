package app.feedback;

import com.mivelor.lib.feedback.data.Feedback;
import com.mivelor.lib.feedback.data.Source;

import db.n_2;

import gb.e_2;

import hb.a_2;

import ib.i_2;

import j3.e0_2;

import java.util.ArrayList;
import java.util.Iterator;

import pb.p_2;

import app.camera.c_2;

import yb.x_2;

/**
 * Marks every SYSTEM-sourced entry as read, then rewrites the whole file.
 */
public final class MarkSystemReadContinuation extends i_2 implements p_2 {
    public final e0_2 this$0;

    public MarkSystemReadContinuation(e0_2 owner, e_2 completion) {
        super(2, completion);
        this.this$0 = owner;
    }

    @Override // pb.p_2
    public final Object g(Object obj, Object obj2) {
        MarkSystemReadContinuation continuation = (MarkSystemReadContinuation) n((x_2) obj, (e_2) obj2);
        n_2 unit = n_2.a;
        continuation.p(unit);
        return unit;
    }

    @Override // ib.i_2
    public final e_2 n(Object obj, e_2 completion) {
        return new MarkSystemReadContinuation(this.this$0, completion);
    }

    @Override // ib.i_2
    public final Object p(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        c_2.F(obj);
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
        return n_2.a;
    }
}
