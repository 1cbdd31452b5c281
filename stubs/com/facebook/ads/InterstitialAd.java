// Stand-in for Facebook Audience Network's InterstitialAd: a full-screen ad. It never fills, so it
// is never loaded and show() has nothing to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public final String placementId;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }

    public void loadAd(LoadAdConfig config) {
        config.reportNoFill(this);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    /**
     * True only after destroy here; the SDK also invalidates an ad once it expires.
     */
    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }
}
