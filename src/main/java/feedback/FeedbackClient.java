package feedback;

import androidx.activity.h_2;

import app.feedback.sync.Config;
import app.promo.RetryInterceptor;

import core.AppHolder;

import db.g_2;

import eb.s_2;

import h2.q_2;

import ic.a0_2;
import ic.c0_2;
import ic.w_2;
import ic.x_2;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import o5.Intrinsics;

/**
 * Calls the feedback endpoints, sending this app's id, version and user uid as query parameters.
 */
public final class FeedbackClient {

    public static final String apiKey;

    public final Config config;

    public final x_2 httpClient;

    static {
        // This constant stays the key when decryption throws.
        String key = "Xo4PGRs23lLJXwOs6LVGAqDQoCFYkYyrpFQ63cmFZhXn4ynJyL8D8NNPRTojA1oI";
        try {
            String decrypted = CipherKeys.cipher.decrypt("Xo4PGRs23lLJXwOs6LVGAqDQoCFYkYyrpFQ63cmFZhXn4ynJyL8D8NNPRTojA1oI",
                    "uLW47epzCEbdXHXnWgAxY1J8tTkUNX7k");
            Intrinsics.checkNotNull(decrypted);
            key = decrypted;
        } catch (Exception e) {
            // keeps the stored value when decryption fails
        }
        apiKey = key;
    }

    public FeedbackClient(Config config) {
        super();
        this.config = config;
        // All three builder timeouts below are 10 seconds.
        w_2 builder = new x_2()
                .a();
        builder.f = true;
        TimeUnit unit = java.util.concurrent.TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        builder.x = jc.b_2.b(10L, unit);
        builder.y = jc.b_2.b(10L, unit);
        builder.z = jc.b_2.b(10L, unit);

        // RetryInterceptor(1) applies to every request made by this client.
        builder.c.add(new RetryInterceptor(1));

        this.httpClient = new x_2(builder);
    }

    /**
     * The URL is base path + lowercased api name + "?" + key=value& pairs, e.g.
     * ".../submit?app=A&version=V&uid=U&". Network and HTTP errors never escape: 200 gives SUCC
     * with the body, 403 gives DENIED, and anything else gives FAIL.
     */
    public static Response request(FeedbackClient client, FeedbackApi api) {
        StringBuilder stringBuilder;

        Intrinsics.checkNotNullParameter(api, "api");
        String simpleName = api.name();
        String lowerCase = simpleName.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String string = h_2.i("https://support.example/api/feedback/".concat(lowerCase), "?");

        g_2[] pair = new g_2[]{new g_2("app", client.config.app.id), new g_2("version", client.config.app.version), new g_2("uid", AppHolder.getInstance()
                .getUser()
                .getUid())};
        Iterator iterator = s_2.I0(pair)
                .entrySet()
                .iterator();
        while (iterator
                .hasNext()) {
            Map.Entry entry = (Map.Entry<String, String>) iterator.next();
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(string)
                    .append((String) entry.getKey())
                    .append("=")
                    .append((String) entry.getValue())
                    .append("&");
            string = stringBuilder2.toString();
        }
        a0_2 request = new a0_2();
        request.e(string);
        request.c("request-from", "example-app");
        request.c("api-key", apiKey);
        request.c("is-debug", "false");

        Response response = null;
        try {
            c0_2 result = client.httpClient.b(request.a())
                    .e();
            int status = result.d;
            if (status == 200) {
                q_2 body = result.g;
                // A 200 reply must carry a body.
                Intrinsics.checkNotNull(body);
                return new Response(Status.SUCC, body.h());
            }
            if (status == 403) {
                response = new Response(Status.DENIED);
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append("HTTP Error ");
                stringBuilder.append(status);
                // Other status codes are thrown here so the catch below turns them into FAIL, e.g.
                // "HTTP Error 500".
                throw new Exception(stringBuilder.toString());
            }
        } catch (Exception e) {
            response = new Response(Status.FAIL, e.toString());
        }
        return response;
    }
}
