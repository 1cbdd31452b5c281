// Stand-in for Facebook Audience Network's AdView: a banner view. It never fills, so it stays
// empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    public final String placementId;
    public final AdSize adSize;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }

    public void loadAd(LoadAdConfig config) {
        config.reportNoFill(this);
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
