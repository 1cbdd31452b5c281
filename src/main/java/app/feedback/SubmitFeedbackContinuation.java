/*
 * Coroutine body that posts one feedback to the server's submit endpoint and, on success, copies
 * the server's id and date into it and marks it synced. The form carries the feedback's content
 * and timestamp plus platform, SDK level, app id and version, user id, stored push token, time
 * zone offset, manufacturer and language. Every HTTP outcome is folded into a Response with status
 * SUCC, DENIED or FAIL; only a SUCC body that parses to a feedback gives TRUE, anything else
 * FALSE, and invoke returns that Boolean.
 */
package app.feedback;

import android.content.Context;
import android.os.Build;

import app.feedback.sync.App;

import com.google.gson.Gson;
import com.mivelor.lib.feedback.data.Feedback;

import core.AppHolder;

import kotlin.Unit;

import feedback.FeedbackApi;
import feedback.FeedbackClient;
import feedback.Response;
import feedback.Status;

import kotlin.coroutines.Continuation;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.ResponseBody;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class SubmitFeedbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final app.feedback.sync.FeedbackRemoteSource remote;
    public final Feedback feedback;

    public SubmitFeedbackContinuation(Feedback feedback, app.feedback.sync.FeedbackRemoteSource remote, Continuation completion) {
        super(2, completion);
        this.feedback = feedback;
        this.remote = remote;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitFeedbackContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new SubmitFeedbackContinuation(this.feedback, this.remote, completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // mapOf keeps insertion order, so content reaches the form before timestamp; the timestamp
        // is boxed so it turns into text like any other value.
        Map<String, Object> fields = MapsKt.mapOf(new Pair[]{new Pair("content", this.feedback.getContent()), new Pair("timestamp", new Long(this.feedback.getTimestamp()))});
        app.feedback.sync.FeedbackRemoteSource remote = this.remote;
        Feedback feedback = this.feedback;
        FeedbackApi api = FeedbackApi.SUBMIT;
        FeedbackClient feedbackClient = remote.client;
        Intrinsics.checkNotNullParameter(api, "api");
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            String str = "";
            // A null value becomes an empty string, so a feedback with no content still sends a
            // content field.
            if (value != null) {
                String string = value.toString();
                if (string != null) {
                    str = string;
                }
            }
            formBuilder.add(key, str);
        }
        formBuilder.add("platform", "android");
        formBuilder.add("sdk", String.valueOf(Build.VERSION.SDK_INT));
        App app = feedbackClient.config.app;
        formBuilder.add("app", app.id);
        formBuilder.add("version", app.version);
        formBuilder.add("uid", AppHolder.getFeedbackManager().getPrefs().getUserId());
        // The push token is read straight from the lib_feedback_preferences file; when the key is
        // missing an empty field is sent rather than none.
        String string = AppHolder.getFeedbackManager().getPrefs().context.getSharedPreferences("lib_feedback_preferences", Context.MODE_PRIVATE).getString("firebase_token", null);
        if (string == null) {
            string = "";
        }
        formBuilder.add("firebase_token", string);
        // The offset in milliseconds at the current moment, divided by 3600000 as a double, gives
        // hours with fractions: 19800000 ms becomes 5.5 and -18000000 ms becomes -5.0, and
        // daylight saving is included because the current time is passed.
        formBuilder.add("timezone", String.valueOf(TimeZone.getDefault().getOffset(new Date().getTime()) / 3600000.0d));
        String MANUFACTURER = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(MANUFACTURER, "MANUFACTURER");
        // Locale.ROOT keeps lowercasing independent of the device language, so the same letters
        // map the same way on every device.
        Locale locale = Locale.ROOT;
        String manufacturer = MANUFACTURER.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(manufacturer, "toLowerCase(...)");
        formBuilder.add("manufacturer", manufacturer);
        String language = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        String languageCode = language.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(languageCode, "toLowerCase(...)");
        formBuilder.add("language", languageCode);
        Request.Builder requestBuilder = new Request.Builder();
        String name = api.name();
        // The endpoint path is the enum name in lower case, so SUBMIT gives submit, appended to
        // the base address returned by FeedbackClient.server.
        String path = name.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(path, "toLowerCase(...)");
        requestBuilder.url(FeedbackClient.server("https://support.sample-studio.example/api/feedback/").concat(path));
        requestBuilder.header("request-from", "sample-studio-app");
        requestBuilder.header("api-key", FeedbackClient.apiKey);
        requestBuilder.header("is-debug", String.valueOf(false));
        requestBuilder.method("POST", formBuilder.build());
        Response response = null;
        try {
            okhttp3.Response httpResponse = feedbackClient.httpClient.newCall(requestBuilder.build()).execute();
            int code = httpResponse.code();
            try {
                // Only 200 counts as success; 403 becomes DENIED, and any other code, including
                // other 2xx codes, is thrown here and turned into FAIL by the catch below.
                if (code == 200) {
                    Status status = Status.SUCC;
                    ResponseBody body = httpResponse.body();
                    // A 200 with no body fails this check, and the catch below records FAIL with
                    // the error text.
                    Intrinsics.checkNotNull(body);
                    response = new Response(status, body.string());
                } else if (code != 403) {
                    throw new Exception("HTTP Error " + code);
                } else {
                    response = new Response(Status.DENIED);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                response = new Response(Status.FAIL, e2.toString());
            }
            // The response is closed after every status branch; if execute itself throws there is
            // nothing to close and the outer catch sets FAIL.
            httpResponse.close();
        } catch (Exception e3) {
            e3.printStackTrace();
            response = new Response(Status.FAIL, e3.toString());
        }
        if (response.status == Status.SUCC) {
            try {
                // The body must be one JSON feedback object; empty content yields null and ends in
                // FALSE, and malformed JSON is caught and also ends in FALSE.
                Feedback feedback2 = (Feedback) new Gson().fromJson(response.content, Feedback.class);
                if (feedback2 != null) {
                    // Only remote id, date and sync flag are taken from the server copy, set on
                    // the Feedback object passed in; nothing here writes it to storage.
                    feedback.setRemoteId(feedback2.getRemoteId());
                    feedback.setDate(feedback2.getDate());
                    feedback.setSync(true);
                    return Boolean.TRUE;
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        return Boolean.FALSE;
    }
}
