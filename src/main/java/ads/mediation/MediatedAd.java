/*
 * Tracks one mediated ad's load state. A subclass loads and stores its own ad object through
 * loadAd and setLoadedAd, and a load ends either in deliver or in onLoadFailed. Both set the
 * loaded flag, log under the provider-and-type name and then notify the listener. isReady combines
 * that flag, the subclass's own isAdValid check and the age limit set at construction.
 */
package ads.mediation;

import android.content.Context;

import com.facebook.ads.AdError;

import ads.AdProvider;
import ads2.AdCallback;
import util.Checks;

/**
 * One ad of one network and format: the loaded ad object, when it loaded, and the callback of the
 * current load. A loaded ad stays ready for loadTimeoutMillis.
 */
public abstract class MediatedAd {
    public final AdProvider mediation;
    public final AdType type;
    public final long loadTimeoutMillis;
    // Set by app.ads.AdManager on the interstitial it owns, whose loads count toward the daily cap.
    public Object loadCallback;
    /**
     * Called on both outcomes of a load, show() on success and dismiss() on failure; when it is
     * null, neither outcome notifies anyone.
     */
    public AdCallback listener;
    public boolean loaded;
    /**
     * Only deliver sets this; a failed load clears loaded but leaves the old time, which isReady
     * then ignores.
     */
    public long loadTime;

    public MediatedAd(AdProvider mediation, AdType type, long loadTimeoutMillis) {
        this.mediation = mediation;
        this.type = type;
        this.loadTimeoutMillis = loadTimeoutMillis;
    }

    public abstract void loadAd(Context context);

    public abstract Object getLoadedAd();

    public abstract void setLoadedAd(Object adIns);

    public abstract boolean isAdValid();

    public final String buildDisplayName() {
        // The provider's name and the type, both lower-cased and joined by an underscore; a BANNER
        // ad, for example, ends in "_banner".
        return mediation.name().toLowerCase() + "_" + type.name().toLowerCase();
    }

    public final boolean isReady() {
        // The age test is strict: loaded at 1000 with a limit of 4000, the ad is ready at 4999 but
        // not at 5000.
        return loaded && isAdValid() && System.currentTimeMillis() - loadTime < loadTimeoutMillis;
    }

    public final void deliver(Object adIns) {
        // State is set before the listener runs, so a listener that calls isReady sees the new ad
        // as loaded.
        setLoadedAd(adIns);
        loadTime = System.currentTimeMillis();
        loaded = true;
        Checks.log(buildDisplayName() + " loaded");
        if (listener != null) {
            listener.show();
        }
    }

    public final void onLoadFailed(AdError error) {
        loaded = false;
        Checks.log(buildDisplayName() + " failed to load: " + error);
        if (listener != null) {
            listener.dismiss();
        }
    }
}
