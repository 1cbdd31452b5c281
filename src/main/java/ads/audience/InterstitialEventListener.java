/*
 * Ties one SDK InterstitialAd to the AudienceInterstitialAd that created it. A load resets the
 * owner's shown flag and delivers the captured instance. A display does nothing, and clicks and
 * impressions only write to the log.
 */
package ads.audience;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.ads.ActionHolder;
import util.Checks;

/**
 * Bridges SDK interstitial callbacks to the owning ad. Errors go to onLoadFailed, and the pending
 * action runs on dismissal.
 */
public final class InterstitialEventListener implements InterstitialAdListener {

    /**
     * The ad that started the load; it receives deliver and onLoadFailed.
     */
    public final AudienceInterstitialAd owner;
    /**
     * This is the instance delivered on load, not the Ad passed to the callback.
     */
    public final InterstitialAd interstitialAd;

    public InterstitialEventListener(AudienceInterstitialAd owner,
                                     InterstitialAd interstitialAd) {
        this.owner = owner;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        if (ad == null) {
            // Same local code 2001 as the banner listener when the SDK reports a null ad.
            owner.onLoadFailed(new AdError(2001, "loaded ad is null"));
            return;
        }
        // Cleared before deliver, so the newly loaded instance counts as not yet shown.
        owner.shown = false;
        owner.deliver(interstitialAd);
    }

    @Override
    public final void onAdClicked(Ad ad) {
        Checks.log(owner.buildDisplayName() + " clicked");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        Checks.log(owner.buildDisplayName() + " impression");
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        Checks.log(owner.buildDisplayName() + " dismissed");
        // The action is read at dismissal time, so the one set on owner most recently runs. It is
        // not cleared afterwards, so a later dismissal runs it again.
        ActionHolder pendingAction = owner.pendingAction;
        // Without a pending action, dismissal only logs.
        if (pendingAction != null) {
            pendingAction.action.invoke();
        }
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        // Every SDK error, whenever it arrives, is treated as a load failure.
        owner.onLoadFailed(error);
    }
}
