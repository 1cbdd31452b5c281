package ads2;

import android.view.ViewGroup;

/**
 * Callbacks form a chain through parent; show and dismiss reach every ancestor, stopping at a null
 * parent.
 */
public final class AdCallback {
    public final AdCallback parent;
    public final BannerAd banner;
    public final ViewGroup container;

    public AdCallback(AdCallback parent, BannerAd banner, ViewGroup container) {
        this.parent = parent;
        this.banner = banner;
        this.container = container;
    }

    public final void dismiss() {
        AdCallback adCallback = this.parent;
        if (adCallback != null) {
            adCallback.dismiss();
        }
    }

    public final void show() {
        AdCallback adCallback = this.parent;
        if (adCallback != null) {
            adCallback.show();
        }
        // Rendering runs only after all ancestors have handled show, into the layout the banner
        // is attached to now; an interstitial's callback has no banner.
        if (this.banner != null) {
            this.banner.renderInto(this.banner.holder);
        }
    }
}
