package app.ads;

/**
 * Holds the owning AdManager, which installs it as the mediated ad's loadCallback.
 */
public final class AdLoadCallback {
    public final AdManager manager;

    public AdLoadCallback(AdManager adManager) {
        this.manager = adManager;
    }
}
