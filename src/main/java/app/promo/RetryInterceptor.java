/*
 * An OkHttp interceptor that repeats a failed call on the same chain with the unchanged request.
 */
package app.promo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again, up to retries more times, when the connection fails with an IOException.
 */
public final class RetryInterceptor implements Interceptor {
    public final int retries;

    public RetryInterceptor(int retries) {
        this.retries = retries;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        for (int attempt = 0; ; attempt++) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                // With retries 2, attempts 0, 1 and 2 run, three calls in all, and the third
                // failure is rethrown; a negative count allows one call.
                if (attempt >= this.retries) {
                    throw e;
                }
            }
        }
    }
}
