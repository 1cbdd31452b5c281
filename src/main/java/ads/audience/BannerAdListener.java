/*
 * Forwards SDK banner callbacks to its BannerAd. A load delivers the AdView captured at
 * construction, an error goes to onLoadFailed, and clicks and impressions are only logged.
 */
package ads.audience;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import util.Checks;

public final class BannerAdListener implements AdListener {

    public final BannerAd bannerAd;
    public final AdView adView;

    public BannerAdListener(BannerAd bannerAd,
                            AdView adView) {
        this.bannerAd = bannerAd;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // A null ad is reported as a failure with a local AdError of code 2001 instead of being
        // delivered.
        if (ad == null) {
            bannerAd.onLoadFailed(new AdError(2001, "loaded ad is null"));
            return;
        }
        // Delivers the view held since construction, not the callback's Ad argument.
        bannerAd.deliver(adView);
    }

    @Override
    public final void onAdClicked(Ad ad) {
        Checks.log(bannerAd.buildDisplayName() + " clicked");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        Checks.log(bannerAd.buildDisplayName() + " impression");
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        bannerAd.onLoadFailed(error);
    }
}
