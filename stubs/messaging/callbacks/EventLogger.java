// Stand-in for Crashlytics' AnalyticsEventLogger: where Crashlytics sends its analytics events.
package messaging.callbacks;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(Bundle params);
}
