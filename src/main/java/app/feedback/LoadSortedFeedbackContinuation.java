package app.feedback;

import db.n_2;

import gb.e_2;

import hb.a_2;

import ib.i_2;

import j3.e0_2;

import java.util.ArrayList;

import pb.p_2;

import app.camera.c_2;

import yb.x_2;

/**
 * Coroutine body returning stored feedback sorted by date, oldest first.
 */
public final class LoadSortedFeedbackContinuation extends i_2 implements p_2 {
    public final e0_2 this$0;

    public LoadSortedFeedbackContinuation(e0_2 owner, e_2 completion) {
        super(2, completion);
        this.this$0 = owner;
    }

    @Override // pb.p_2
    public final Object g(Object obj, Object obj2) {
        return ((LoadSortedFeedbackContinuation) n((x_2) obj, (e_2) obj2)).p(n_2.a);
    }

    @Override // ib.i_2
    public final e_2 n(Object obj, e_2 completion) {
        return new LoadSortedFeedbackContinuation(this.this$0, completion);
    }

    @Override // ib.i_2
    public final Object p(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        c_2.F(obj);
        // Reads the file afresh on each run; a read failure gives whatever readAll returned,
        // possibly empty.
        ArrayList feedbacks = ((FeedbackStorage) this.this$0.b).readAll();
        FeedbackDateComparator feedbackDateComparator = new FeedbackDateComparator();
        return eb.n_2.G0(feedbacks, feedbackDateComparator);
    }
}
