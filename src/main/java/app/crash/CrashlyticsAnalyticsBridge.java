/*
 * Connects crash logging to an analytics component that may only become available later. Until
 * onAvailable runs, registerHandler both buffers each LogRecord in the shared DeferredAnalytics
 * pending list and passes it to the initial CrashlyticsLogger connector, while logEvent forwards
 * bundles to whatever breadcrumb source is current. When the provider delivers an analytics link,
 * onAvailable registers a listener under "clx", retrying under "crash". If a registration
 * succeeds, it replays the buffered records into a new EventQueue and swaps both connector and
 * breadcrumb source. All shared state lives in the DeferredAnalytics object, and the changes made
 * here happen while holding its monitor.
 */
package app.crash;

import android.os.Bundle;
import android.util.Log;

import androidx.camera.core.impl.BlockingAnalyticsEventLogger;

import com.google.android.gms.internal.measurement.CrashlyticsAnalyticsListener;

import events.EventQueue;

import java.util.concurrent.TimeUnit;

import app.crashlytics.CrashlyticsLogger;
import app.crashlytics.LogSink;

import app.android.DownloadManager;

import connector.AnalyticsLink;
import connector.AnalyticsLinkImpl;

import deferred.ComponentProvider;
import deferred.DeferredCallback;

import forward.EventForwarder;

import messaging.callbacks.EventLogger;

import core.LogRecord;

public final class CrashlyticsAnalyticsBridge implements LogSink, EventLogger, DeferredCallback {
    public final DeferredAnalytics bridge;

    public CrashlyticsAnalyticsBridge(DeferredAnalytics bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void registerHandler(LogRecord event) {
        // Locking on the DeferredAnalytics makes the type check, the buffering and the dispatch
        // one step against the swap in onAvailable. A record therefore can't slip between the
        // replay and the switch to the new connector.
        synchronized (bridge) {
            // Only records that arrive while the connector is still the initial CrashlyticsLogger
            // are buffered. After the swap the connector is an EventQueue, so later records skip
            // the list.
            if (bridge.analyticsConnector instanceof CrashlyticsLogger) {
                bridge.pendingEvents.add(event);
            }
            bridge.analyticsConnector.registerHandler(event);
        }
    }

    @Override
    public final void logEvent(Bundle breadcrumb) {
        // Reads the volatile field without locking; before the swap this is the no-op source
        // installed by DeferredAnalytics, which only writes a debug line.
        bridge.breadcrumbSource.logEvent(breadcrumb);
    }


    @Override
    public final void onAvailable(ComponentProvider provider) {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        AnalyticsLink analyticsInterop = (AnalyticsLink) provider.get();

        EventForwarder logger =
                new EventForwarder(21, analyticsInterop);

        CrashlyticsAnalyticsListener listener = new CrashlyticsAnalyticsListener(26);
        AnalyticsLinkImpl analytics =
                (AnalyticsLinkImpl) analyticsInterop;
        // A null token means registration under "clx" failed, which triggers the retry under
        // "crash" below.
        DownloadManager unregisterToken = analytics.registerListener("clx", listener);

        if (unregisterToken == null) {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            unregisterToken = analytics.registerListener("crash", listener);

            if (unregisterToken != null) {
                Log.w(
                        "FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }

        if (unregisterToken != null) {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);

            // The queue and logger are built before taking the lock, so the locked section only
            // replays and reassigns.
            final EventQueue eventQueue = new EventQueue(19, 0);
            BlockingAnalyticsEventLogger breadcrumbLogger =
                    new BlockingAnalyticsEventLogger(logger, TimeUnit.MILLISECONDS);

            // Hand the handlers registered so far to the new queue, then switch over to it.
            synchronized (bridge) {
                // Replays in insertion order before the connector is replaced, so each record
                // buffered under the lock reaches the new queue.
                for (LogRecord event : bridge.pendingEvents) {
                    eventQueue.registerHandler(event);
                }
                listener.logSink = eventQueue;
                listener.eventLogger = breadcrumbLogger;
                bridge.analyticsConnector = eventQueue;
                bridge.breadcrumbSource = breadcrumbLogger;
            }
        } else {
            // Reached only when both the "clx" and the "crash" registrations returned null.
            Log.w(
                    "FirebaseCrashlytics",
                    "Could not register Firebase Analytics listener; a listener is already registered.",
                    null);
        }
    }
}
