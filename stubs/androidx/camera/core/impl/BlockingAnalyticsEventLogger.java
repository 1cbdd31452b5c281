// Stand-in for Crashlytics' BlockingAnalyticsEventLogger: hands each event on to the logger it
// wraps (it is given no timeout, so it does not wait for an answer).
package androidx.camera.core.impl;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import messaging.callbacks.EventLogger;

public final class BlockingAnalyticsEventLogger implements EventLogger {
    public final EventLogger logger;
    public final TimeUnit timeUnit;

    public BlockingAnalyticsEventLogger(EventLogger logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }

    @Override
    public void logEvent(Bundle params) {
        logger.logEvent(params);
    }
}
