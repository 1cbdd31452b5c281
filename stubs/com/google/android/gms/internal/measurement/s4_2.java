// Stand-in for Crashlytics' CrashlyticsAnalyticsListener: the analytics listener Crashlytics
// registers, holding where breadcrumb events (c) and Crashlytics-origin events (b) go.
package com.google.android.gms.internal.measurement;

import app.crashlytics.LogSink;
import messaging.callbacks.EventLogger;

public final class s4_2 {
    public final int kind;
    public EventLogger b;
    public LogSink c;

    public s4_2(int kind) {
        this.kind = kind;
    }
}
