/*
 * Audience banner ad built on the SDK's AdView at the BANNER_HEIGHT_50 size. loadAd creates the
 * view for the resolved placement, with a BannerAdListener that hands it back through deliver.
 * setLoadedAd swaps the held view and destroys the old one; isAdValid checks it.
 */
package ads.audience;

import android.content.Context;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ads.mediation.AdType;
import util.Checks;

public final class BannerAd extends AudienceAd {

    public BannerAd(int placementResId,
                    AdType type,
                    long loadTimeoutMillis) {
        super(placementResId, type, loadTimeoutMillis);
    }

    /**
     * Held banner view; written only through setLoadedAd.
     */
    public AdView adView;

    @Override
    public final void loadAd(Context context) {
        String pid = resolvePlacementId(context);
        Checks.log(buildDisplayName() + " loading from " + pid);
        // A new view is made on every load. It is kept only in the listener until deliver receives
        // it.
        AdView adView = new AdView(context, pid, AdSize.BANNER_HEIGHT_50);

        adView.loadAd(
                adView.buildLoadAdConfig()
                        .withAdListener(new BannerAdListener(this, adView))
                        .build()
        );
    }

    @Override
    public final Object getLoadedAd() {
        return adView;
    }

    @Override
    public final void setLoadedAd(Object adIns) {
        // A replaced or cleared view is destroyed first; a non-AdView argument throws instead of
        // being stored.
        if (adIns == null) {
            if (adView != null) {
                adView.destroy();
            }
            adView = null;
        } else if (adIns instanceof AdView) {
            if (adView != null) {
                adView.destroy();
            }
            adView = (AdView) adIns;
        } else {
            throw new IllegalStateException("illegal ad instance: " + adIns);
        }
    }

    @Override
    public final boolean isAdValid() {
        // Unlike the interstitial, this check does not ask whether the ad is loaded. After the
        // instance and positive loadTime checks, it only asks the SDK whether the view has been
        // invalidated.
        if (adView == null || loadTime <= 0) {
            return false;
        }
        return !adView.isAdInvalidated();
    }
}
