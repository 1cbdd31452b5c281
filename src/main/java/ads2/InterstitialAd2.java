/*
 * Wraps one interstitial ad for the fixed AUDIENCE provider. load passes the caller's callback
 * straight to the ad's requestLoad without wrapping it, so no layout is involved, and that
 * callback renders nothing on show unless it carries a banner.
 */
package ads2;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

import com.mivelor.pdf.R;

import ads.AdProvider;
import ads.mediation.AdType;
import ads.audience.AudienceInterstitialAd;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAd2 {
    public final AudienceInterstitialAd ad;

    public InterstitialAd2() {
        AdProvider provider = AdProvider.AUDIENCE;
        switch (provider) {
            case AUDIENCE:
                this.ad = new AudienceInterstitialAd(R.string.audience_interstitial_ad_placement_id, AdType.INTERSTITIAL, 3600000L);
                break;
			default:
				throw new NoWhenBranchMatchedException();
        }
    }

    public final void load(Context context, AdCallback adCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.ad.requestLoad(context, adCallback);
    }
}
