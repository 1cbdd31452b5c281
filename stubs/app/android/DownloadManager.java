// Stand-in for Firebase's AnalyticsConnectorHandle: the registration of one analytics listener.
package app.android;

public final class DownloadManager {
    public final String origin;

    public DownloadManager(String origin) {
        this.origin = origin;
    }
}
