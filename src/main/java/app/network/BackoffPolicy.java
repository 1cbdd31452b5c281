/*
 * Decides when the next network request may be sent. Callers check isAllowed before a request and
 * report each HTTP status to onResponse. onResponse resets on 2xx, 401 or 404, backs off
 * exponentially with jitter on 429 and 5xx, and waits a full day after any other code. Both
 * methods lock on the instance.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import app.binding.TokenExpiryChecker;

public final class BackoffPolicy {

    public static final long LONG_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public final TokenExpiryChecker logger = TokenExpiryChecker.getInstance();

    public long retryAfterMillis;
    public int failureCount;

    /**
     * A zero failure count always allows the request, even if a stale retryAfterMillis from an
     * earlier failure is still in the future.
     */
    public final synchronized boolean isAllowed() {
        if (failureCount != 0) {
            if (System.currentTimeMillis() <= retryAfterMillis) {
                return false;
            }
        }
        return true;
    }

    public final void onResponse(int responseCode) {
        synchronized (this) {
            // 2xx, 401 and 404 responses reset the failure count.
            if ((200 <= responseCode && responseCode < 300) || responseCode == 401 || responseCode == 404) {
                synchronized (this) {
                    failureCount = 0;
                }
                return;
            }

            failureCount++;

            long delayMillis;
            synchronized (this) {
                // A 429 or 5xx response backs off exponentially with up to one second of
                // random jitter, capped at MAX_DELAY_MILLIS.
                if (responseCode == 429 || (500 <= responseCode && responseCode < 600)) {
                    // failureCount has already been incremented, so the first failure waits 2 s
                    // plus jitter and the fourth waits 16 s. From the eleventh (2048 s) on, the
                    // 30-minute cap applies.
                    double exponent = failureCount;
                    double delaySeconds = Math.pow(2, exponent);
                    long randomMillis = (long) (Math.random() * 1000);
                    double calculatedDelayMillis = delaySeconds * 1000 + randomMillis;
                    delayMillis = (long) Math.min(calculatedDelayMillis, MAX_DELAY_MILLIS);
                } else {
                    delayMillis = LONG_DELAY_MILLIS;
                }
            }

            retryAfterMillis = System.currentTimeMillis() + delayMillis;
        }
    }
}
