package app.feedback;

import db.n_2;

import feedback.FeedbackApi;
import feedback.FeedbackClient;

import gb.e_2;

import hb.a_2;

import ib.i_2;

import pb.p_2;

import app.camera.c_2;

import yb.x_2;

/**
 * Coroutine body that sends MARK_READ and returns the raw Response for the caller to inspect.
 */
public final class MarkReadContinuation extends i_2 implements p_2 {
    public final m3.i_2 $api;

    public MarkReadContinuation(m3.i_2 holder, e_2 completion) {
        super(2, completion);
        this.$api = holder;
    }

    @Override // pb.p_2
    public final Object g(Object obj, Object obj2) {
        return ((MarkReadContinuation) n((x_2) obj, (e_2) obj2)).p(n_2.a);
    }

    @Override // ib.i_2
    public final e_2 n(Object obj, e_2 completion) {
        return new MarkReadContinuation(this.$api, completion);
    }

    @Override // ib.i_2
    public final Object p(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        c_2.F(obj);
        return FeedbackClient.request((FeedbackClient) this.$api.b, FeedbackApi.MARK_READ);
    }
}
