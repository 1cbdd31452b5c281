// Stand-in for Firebase's AnalyticsConnectorImpl: keeps one listener per origin; a second
// registration for an origin is refused with null.
package connector;

import java.util.HashMap;
import java.util.Map;

import app.android.DownloadManager;

import com.google.android.gms.internal.measurement.CrashlyticsAnalyticsListener;

public final class AnalyticsLinkImpl implements AnalyticsLink {
    public final Map<String, CrashlyticsAnalyticsListener> listeners = new HashMap<>();

    public synchronized DownloadManager registerListener(String origin, CrashlyticsAnalyticsListener listener) {
        if (listeners.containsKey(origin)) {
            return null;
        }
        listeners.put(origin, listener);
        return new DownloadManager(origin);
    }
}
