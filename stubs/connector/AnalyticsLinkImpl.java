// Stand-in for Firebase's AnalyticsConnectorImpl: keeps one listener per origin; a second
// registration for an origin is refused with null.
package connector;

import java.util.HashMap;
import java.util.Map;

import app.android.DownloadManager;

import com.google.android.gms.internal.measurement.s4_2;

public final class AnalyticsLinkImpl implements AnalyticsLink {
    public final Map<String, s4_2> listeners = new HashMap<>();

    public synchronized DownloadManager registerListener(String origin, s4_2 listener) {
        if (listeners.containsKey(origin)) {
            return null;
        }
        listeners.put(origin, listener);
        return new DownloadManager(origin);
    }
}
