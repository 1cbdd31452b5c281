/*
 * Audience interstitial ad. loadAd builds an SDK InterstitialAd for the resolved placement and
 * attaches an InterstitialEventListener, which hands the instance back through deliver once it
 * loads. The held instance changes only through setLoadedAd, and isAdValid decides whether it
 * still counts as usable.
 */
package ads.audience;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

import ads.mediation.AdType;
import util.Checks;

public final class AudienceInterstitialAd extends AudienceAd {

    public AudienceInterstitialAd(int placementResId,
                                  AdType type,
                                  long loadTimeoutMillis) {
        super(placementResId, type, loadTimeoutMillis);
    }

    /**
     * Held SDK instance; written by setLoadedAd, not by loadAd.
     */
    public InterstitialAd interstitialAd;

    @Override
    public final void loadAd(Context context) {
        String pid = resolvePlacementId(context);
        Checks.log(buildDisplayName() + " loading from " + pid);
        // A fresh SDK instance is made on every load. It is kept only in the listener until
        // deliver receives it.
        InterstitialAd interstitialAd = new InterstitialAd(context, pid);

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(new InterstitialEventListener(this, interstitialAd))
                        .build()
        );
    }

    @Override
    public final Object getLoadedAd() {
        return interstitialAd;
    }

    @Override
    public final void setLoadedAd(Object adIns) {
        // A replaced or cleared instance is destroyed first, so the SDK can release it.
        if (adIns == null) {
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            interstitialAd = null;
        } else if (adIns instanceof InterstitialAd) {
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            interstitialAd = (InterstitialAd) adIns;
        } else {
            // Any object that is not an InterstitialAd throws rather than being stored.
            throw new IllegalStateException("illegal ad instance: " + adIns);
        }
    }

    @Override
    public final boolean isAdValid() {
        // Needs an instance and a positive loadTime inherited from MediatedAd; then the SDK must
        // report the ad as loaded and not invalidated.
        if (interstitialAd == null || loadTime <= 0) {
            return false;
        }
        return interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }
}
