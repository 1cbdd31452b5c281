// Stand-in for Crashlytics' BlockingAnalyticsEventLogger: hands each event on to the logger it
// wraps (the copied code gives it no timeout, so it does not wait for an answer).
package androidx.camera.core.impl;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import messaging.callbacks.EventLogger;

public final class w_2 implements EventLogger {
    public final EventLogger logger;
    public final TimeUnit timeUnit;

    public w_2(EventLogger logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }

    @Override
    public void logEvent(Bundle params) {
        logger.logEvent(params);
    }
}
