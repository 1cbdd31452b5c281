/*
 * Calls the feedback HTTP API. The static apiKey is resolved once through CipherKeys.cipher, and
 * the constructor builds an OkHttpClient with short timeouts and retries. request then composes a
 * GET URL from the endpoint name and the app's id, version and feedback user id, and sends it with
 * fixed headers. It maps the HTTP outcome to a Response whose Status is SUCC, DENIED or FAIL.
 * server lets a system property redirect every call to another host.
 */
package feedback;

import androidx.activity.SharedHelpers;

import app.feedback.sync.Config;
import app.promo.RetryInterceptor;

import core.AppHolder;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackClient {

    public static final String apiKey;

    public final Config config;

    public final OkHttpClient httpClient;

    static {
        // The key starts as the stored literal so that apiKey still gets a value if decryption
        // fails.
        String key = "Xo4PGRs23lLJXwOs6LVGAqDQoCFYkYyrpFQ63cmFZhXn4ynJyL8D8NNPRTojA1oI";
        try {
            // A null result makes checkNotNull throw NullPointerException, which the catch below
            // also absorbs, so a null result keeps the literal too.
            String decrypted = CipherKeys.cipher.decrypt("Xo4PGRs23lLJXwOs6LVGAqDQoCFYkYyrpFQ63cmFZhXn4ynJyL8D8NNPRTojA1oI",
                    "uLN59jinTOnwSOCyLdIwG2F9fKqDUU4k");
            Intrinsics.checkNotNull(decrypted);
            key = decrypted;
        } catch (Exception e) {
            // keeps the stored value when decryption fails
        }
        apiKey = key;
    }

    /**
     * Sets 10-second connect, read and write timeouts and retry on connection failure, and adds
     * one RetryInterceptor before building the client.
     */
    public FeedbackClient(Config config) {
        super();
        this.config = config;
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder();
        builder.retryOnConnectionFailure(true);
        TimeUnit unit = java.util.concurrent.TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        builder.connectTimeout(10L, unit);
        builder.readTimeout(10L, unit);
        builder.writeTimeout(10L, unit);

        builder.addInterceptor(new RetryInterceptor(1));

        this.httpClient = builder.build();
    }

    /**
     * The base URL with its scheme and host replaced by the system property "feedback.server"
     * (e.g. "http://127.0.0.1:8085") when that is set, so a local server can stand in.
     */
    public static String server(String url) {
        String host = System.getProperty("feedback.server");
        return host == null || host.isEmpty() ? url : host + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    /**
     * Builds and executes one synchronous GET and never throws an Exception. HTTP 200 gives SUCC
     * with the body text. HTTP 403 gives DENIED with empty content. Any other code, or an I/O
     * failure, gives FAIL with the exception's toString as content.
     */
    public static Response request(FeedbackClient client, FeedbackApi api) {
        StringBuilder stringBuilder;

        Intrinsics.checkNotNullParameter(api, "api");
        String name = api.name();
        String path = name.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(path, "toLowerCase(...)");
        String url = SharedHelpers.plus(server("https://support.example/api/feedback/").concat(path), "?");

        Pair[] params = new Pair[]{new Pair("app", client.config.app.id), new Pair("version", client.config.app.version), new Pair("uid", AppHolder.getFeedbackManager()
                .getPrefs()
                .getUserId())};
        // mapOf keeps insertion order, so the query lists app, version and uid in that order.
        Iterator iterator = MapsKt.mapOf(params)
                .entrySet()
                .iterator();
        while (iterator
                .hasNext()) {
            Map.Entry entry = (Map.Entry<String, String>) iterator.next();
            StringBuilder stringBuilder2 = new StringBuilder();
            // Each pair is appended as key=value followed by "&", so the final URL ends with a
            // trailing "&".
            stringBuilder2.append(url)
                    .append((String) entry.getKey())
                    .append("=")
                    .append((String) entry.getValue())
                    .append("&");
            url = stringBuilder2.toString();
        }
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.header("request-from", "example-app");
        request.header("api-key", apiKey);
        request.header("is-debug", "false");

        Response response = null;
        try {
            okhttp3.Response result = client.httpClient.newCall(request.build())
                    .execute();
            int status = result.code();
            if (status == 200) {
                ResponseBody body = result.body();
                Intrinsics.checkNotNull(body);
                return new Response(Status.SUCC, body.string());
            }
            // The response is closed on every non-200 path to release its connection; on the 200
            // path, body.string() closes it.
            result.close();
            if (status == 403) {
                response = new Response(Status.DENIED);
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append("HTTP Error ");
                stringBuilder.append(status);
                // Throwing here routes every code other than 200 and 403 into the catch below. For
                // example, status 500 becomes FAIL with the content "java.lang.Exception: HTTP
                // Error 500".
                throw new Exception(stringBuilder.toString());
            }
        } catch (Exception e) {
            response = new Response(Status.FAIL, e.toString());
        }
        return response;
    }
}
