package app.feedback;

import com.mivelor.lib.feedback.data.Feedback;

import db.n_2;

import eb.l_2;

import feedback.FeedbackApi;
import feedback.FeedbackClient;
import feedback.Response;
import feedback.Status;

import gb.e_2;

import hb.a_2;

import ib.i_2;

import java.util.ArrayList;

import o5.s5_2;

import pb.p_2;

import app.camera.c_2;

import yb.x_2;

/**
 * Fetches the full feedback list from the server and parses it into a new list.
 */
public final class FetchFeedbackContinuation extends i_2 implements p_2 {
    public final m3.i_2 $api;

    public FetchFeedbackContinuation(m3.i_2 holder, e_2 completion) {
        super(2, completion);
        this.$api = holder;
    }

    @Override // pb.p_2
    public final Object g(Object obj, Object obj2) {
        return ((FetchFeedbackContinuation) n((x_2) obj, (e_2) obj2)).p(n_2.a);
    }

    @Override // ib.i_2
    public final e_2 n(Object obj, e_2 completion) {
        return new FetchFeedbackContinuation(this.$api, completion);
    }

    @Override // ib.i_2
    public final Object p(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        c_2.F(obj);
        Response response = FeedbackClient.request((FeedbackClient) this.$api.b, FeedbackApi.LIST_ALL);
        ArrayList arrayList = new ArrayList();
        // A status other than SUCC, or content that fails to parse, returns an empty list instead
        // of failing.
        if (response.status == Status.SUCC) {
            try {
                // Content must be a JSON array of feedback objects.
                Object parsed = new z8.n_2().b(Feedback[].class, response.content);
                s5_2.i(parsed, "fromJson(...)");
                l_2.s0(arrayList, (Object[]) parsed);
            } catch (Throwable th) {
                c_2.i(th);
            }
        }
        return arrayList;
    }
}
