package app.feedback;

import com.google.gson.Gson;
import com.mivelor.lib.feedback.data.Feedback;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import feedback.FeedbackApi;
import feedback.FeedbackClient;
import feedback.Response;
import feedback.Status;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

import o5.s5_2;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Fetches the full feedback list from the server and parses it into a new list.
 */
public final class FetchFeedbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final m3.i_2 $api;

    public FetchFeedbackContinuation(m3.i_2 holder, Continuation completion) {
        super(2, completion);
        this.$api = holder;
    }

    @Override // pb.p_2
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchFeedbackContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ib.i_2
    public final Continuation create(Object obj, Continuation completion) {
        return new FetchFeedbackContinuation(this.$api, completion);
    }

    @Override // ib.i_2
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Response response = FeedbackClient.request((FeedbackClient) this.$api.b, FeedbackApi.LIST_ALL);
        ArrayList arrayList = new ArrayList();
        // A status other than SUCC, or content that fails to parse, returns an empty list instead
        // of failing.
        if (response.status == Status.SUCC) {
            try {
                // Content must be a JSON array of feedback objects.
                Object parsed = new Gson().fromJson(response.content, Feedback[].class);
                s5_2.i(parsed, "fromJson(...)");
                CollectionsKt.addAll(arrayList, (Object[]) parsed);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        return arrayList;
    }
}
