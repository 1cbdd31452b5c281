/*
 * Holds the state shared with CrashlyticsAnalyticsBridge: the current breadcrumb source, the
 * current log sink, and records buffered before analytics exists. The constructor installs
 * defaults, namely a CrashlyticsLogger sink and a breadcrumb source that only writes a debug
 * message. It then hands a bridge to the deferred component so the bridge can replace them later.
 */
package app.crash;

import android.util.Log;

import java.util.ArrayList;

import components.OptionalComponent;

import app.crashlytics.CrashlyticsLogger;
import app.crashlytics.LogSink;

import core.LogRecord;

import deferred.DeferredComponent;

import messaging.callbacks.EventLogger;

public final class DeferredAnalytics {
    /**
     * Volatile because the bridge replaces it under a lock while logEvent reads it without one.
     */
    public volatile EventLogger breadcrumbSource;
    public volatile LogSink analyticsConnector;
    public final ArrayList<LogRecord> pendingEvents;

    public DeferredAnalytics(DeferredComponent deferredComponent) {
        CrashlyticsLogger logger = new CrashlyticsLogger();
        EventLogger noOpBreadcrumbSource = params -> Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics");

        analyticsConnector = logger;
        breadcrumbSource = noOpBreadcrumbSource;
        // All three fields are set before the bridge is registered, since the bridge reads them
        // once its callback runs.
        pendingEvents = new ArrayList<>();

        final CrashlyticsAnalyticsBridge bridge = new CrashlyticsAnalyticsBridge(this);

        ((OptionalComponent) deferredComponent).whenReady(bridge);
    }
}
