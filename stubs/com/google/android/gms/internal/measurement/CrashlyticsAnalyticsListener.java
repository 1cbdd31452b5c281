// Stand-in for Crashlytics' CrashlyticsAnalyticsListener: the analytics listener Crashlytics
// registers, holding where breadcrumb events (logSink) and Crashlytics-origin events (eventLogger)
// go.
package com.google.android.gms.internal.measurement;

import app.crashlytics.LogSink;
import messaging.callbacks.EventLogger;

public final class CrashlyticsAnalyticsListener {
    public final int kind;
    public EventLogger eventLogger;
    public LogSink logSink;

    public CrashlyticsAnalyticsListener(int kind) {
        this.kind = kind;
    }
}
