/*
 * Coroutine body that asks the server for every feedback through the client's LIST_ALL request and
 * returns them as a list. invoke returns whatever invokeSuspend yields, so callers receive the
 * list itself.
 */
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

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class FetchFeedbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final app.feedback.sync.FeedbackRemoteSource remote;

    public FetchFeedbackContinuation(app.feedback.sync.FeedbackRemoteSource remote, Continuation completion) {
        super(2, completion);
        this.remote = remote;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchFeedbackContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new FetchFeedbackContinuation(this.remote, completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Response response = FeedbackClient.request(this.remote.client, FeedbackApi.LIST_ALL);
        ArrayList arrayList = new ArrayList();
        // Any status other than SUCC yields an empty list; nothing is thrown to the caller.
        if (response.status == Status.SUCC) {
            try {
                // The content must be a JSON array of feedback objects, and the entries are added
                // in array order.
                Object parsed = new Gson().fromJson(response.content, Feedback[].class);
                // If Gson yields null, as for empty content, this check throws and the catch below
                // leaves the list empty, as it also does for malformed JSON.
                Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                CollectionsKt.addAll(arrayList, (Object[]) parsed);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        return arrayList;
    }
}
