package app.feedback;

import android.os.Build;

import app.feedback.sync.App;

import com.mivelor.lib.feedback.data.Feedback;

import core.AppHolder;

import db.n_2;

import feedback.FeedbackApi;
import feedback.FeedbackClient;
import feedback.Response;
import feedback.Status;

import gb.e_2;

import h2.q_2;

import hb.a_2;

import ib.i_2;

import ic.a0_2;
import ic.c0_2;
import ic.o_2;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import o5.s5_2;

import pb.p_2;

import app.camera.c_2;

import app.pdf2.ScreenUtils;

import yb.x_2;

/**
 * Posts one feedback entry with device and app metadata; on success copies the server's id and
 * date into it and returns TRUE, else FALSE.
 */
public final class SubmitFeedbackContinuation extends i_2 implements p_2 {
    public final m3.i_2 $api;
    public final Feedback $feedback;

    public SubmitFeedbackContinuation(Feedback feedback, m3.i_2 holder, e_2 completion) {
        super(2, completion);
        this.$feedback = feedback;
        this.$api = holder;
    }

    @Override // pb.p_2
    public final Object g(Object obj, Object obj2) {
        return ((SubmitFeedbackContinuation) n((x_2) obj, (e_2) obj2)).p(n_2.a);
    }

    @Override // ib.i_2
    public final e_2 n(Object obj, e_2 completion) {
        return new SubmitFeedbackContinuation(this.$feedback, this.$api, completion);
    }

    @Override // ib.i_2
    public final Object p(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        c_2.F(obj);
        Map<String, Object> fields = eb.s_2.I0(new db.g_2[]{new db.g_2("content", this.$feedback.getContent()), new db.g_2("timestamp", new Long(this.$feedback.getTimestamp()))});
        m3.i_2 holder = this.$api;
        Feedback feedback = this.$feedback;
        FeedbackApi api = FeedbackApi.SUBMIT;
        FeedbackClient feedbackClient = (FeedbackClient) holder.b;
        s5_2.j(api, "api");
        ic.n_2 formBuilder = new ic.n_2();
        // A null field value is sent as an empty string, so every key is always present.
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            String str = "";
            if (value != null) {
                String string = value.toString();
                if (string != null) {
                    str = string;
                }
            }
            formBuilder.a(key, str);
        }
        formBuilder.a("platform", "android");
        formBuilder.a("sdk", String.valueOf(Build.VERSION.SDK_INT));
        App app = feedbackClient.options.app;
        formBuilder.a("app", app.id);
        formBuilder.a("version", app.version);
        formBuilder.a("uid", AppHolder.getInstance().getPreferences().getUid());
        // A missing stored token is sent as an empty field rather than left out.
        String string = AppHolder.getInstance().getPreferences().context.getSharedPreferences("lib_feedback_preferences", 0).getString("firebase_token", null);
        if (string == null) {
            string = "";
        }
        formBuilder.a("firebase_token", string);
        int screenValue = ScreenUtils.value;
        // Offset in hours as a decimal: a UTC+5:30 zone gives 19800000 / 3600000 = 5.5.
        formBuilder.a("timezone", String.valueOf(TimeZone.getDefault().getOffset(new Date().getTime()) / 3600000.0d));
        String MANUFACTURER = Build.MANUFACTURER;
        s5_2.i(MANUFACTURER, "MANUFACTURER");
        Locale locale = Locale.ROOT;
        String lowerCase = MANUFACTURER.toLowerCase(locale);
        s5_2.i(lowerCase, "toLowerCase(...)");
        formBuilder.a("manufacturer", lowerCase);
        String language = Locale.getDefault().getLanguage();
        s5_2.i(language, "getLanguage(...)");
        String lowerCase2 = language.toLowerCase(locale);
        s5_2.i(lowerCase2, "toLowerCase(...)");
        formBuilder.a("language", lowerCase2);
        a0_2 requestBuilder = new a0_2();
        String name = api.name();
        String lowerCase3 = name.toLowerCase(Locale.ROOT);
        s5_2.i(lowerCase3, "toLowerCase(...)");
        // The path ends in the API name lowercased, so SUBMIT ends in submit.
        requestBuilder.e("https://support.sample-studio.example/api/feedback/".concat(lowerCase3));
        requestBuilder.c("request-from", "sample-studio-app");
        requestBuilder.c("api-key", FeedbackClient.apiKey);
        requestBuilder.c("is-debug", String.valueOf(false));
        requestBuilder.d("POST", new o_2(formBuilder.b, formBuilder.c));
        Response response = null;
        try {
            // Network and HTTP failures are caught and turned into FAIL, so response is never null
            // below.
            c0_2 httpResponse = feedbackClient.httpClient.b(requestBuilder.a()).e();
            int code = httpResponse.d;
            try {
                // 200 carries the body, 403 maps to DENIED, and any other code becomes FAIL with
                // the error text.
                if (code == 200) {
                    Status status = Status.SUCC;
                    q_2 body = httpResponse.g;
                    s5_2.g(body);
                    response = new Response(status, body.h());
                } else if (code != 403) {
                    throw new Exception("HTTP Error " + code);
                } else {
                    response = new Response(Status.DENIED);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                response = new Response(Status.FAIL, e2.toString());
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            response = new Response(Status.FAIL, e3.toString());
        }
        if (response.status == Status.SUCC) {
            try {
                Feedback feedback2 = (Feedback) new z8.n_2().b(Feedback.class, response.content);
                // A null parse result or a parse error leaves the feedback unchanged and returns
                // FALSE.
                if (feedback2 != null) {
                    feedback.setRemoteId(feedback2.getRemoteId());
                    feedback.setDate(feedback2.getDate());
                    feedback.setSync(true);
                    return Boolean.TRUE;
                }
            } catch (Throwable th) {
                c_2.i(th);
            }
        }
        return Boolean.FALSE;
    }
}
