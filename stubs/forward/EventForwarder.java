// Stand-in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger: sends Crashlytics' events to
// analytics; with no Firebase Analytics SDK here it logs them (tag FirebaseCrashlytics).
package forward;

import android.os.Bundle;
import android.util.Log;

import connector.AnalyticsLink;
import messaging.callbacks.EventLogger;

public final class EventForwarder implements EventLogger {
    public final int kind;
    public final AnalyticsLink analytics;

    public EventForwarder(int kind, AnalyticsLink analytics) {
        this.kind = kind;
        this.analytics = analytics;
    }

    @Override
    public void logEvent(Bundle params) {
        Log.d("FirebaseCrashlytics", "Logging Crashlytics event to Firebase: " + params);
    }
}
