package ads2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import kotlin.NoWhenBranchMatchedException;

import com.facebook.ads.AdView;
import com.mivelor.pdf.R;

import java.util.Arrays;

import ads.AdProvider;
import ads.mediation.AdType;
import o5.s5_2;

public final class BannerAd {
    public final ads.audience.BannerAd ad;
    public ViewGroup holder;

    public BannerAd() {
        AdProvider provider = AdProvider.AUDIENCE;
        switch (provider) {
            case AUDIENCE:
                this.ad = new ads.audience.BannerAd(R.string.audience_banner_ad_placement_id, AdType.BANNER, 3600000L);
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final synchronized void attach(LinearLayout linearLayout) {
        ViewGroup viewGroup;
        // Rebinding is skipped only when a holder exists, passes the s5_2.e check against this
        // layout, and has the same child count.
        if (((viewGroup = this.holder) == null || !s5_2.e(viewGroup, linearLayout) || viewGroup.getChildCount() != linearLayout.getChildCount())) {
            ViewGroup viewGroup2 = this.holder;
            if (viewGroup2 != null) {
                // Empties the previous holder before switching, so it stops showing the ad.
                viewGroup2.removeAllViews();
            }
            this.holder = linearLayout;
            ads.audience.BannerAd ad = this.ad;
            String name = ad.buildDisplayName();
            String simpleName = linearLayout.getClass().getSimpleName();
            // Hash code in uppercase hex for the log, e.g. 255 gives "#FF", logged as
            // "LinearLayout#FF".
            String hashHex = String.format("#%X", Arrays.copyOf(new Object[]{Integer.valueOf(linearLayout.hashCode())}, 1));
            s5_2.i(hashHex, "format(...)");
            s5_2.b(name + " attached to -> " + simpleName.concat(hashHex));
            // If the ad is not loaded yet, rendering happens later when the load callback calls
            // show.
            if (ad.isReady()) {
                renderInto(linearLayout);
            }
        }
    }

    public final void destroy() {
        ads.audience.BannerAd ad = this.ad;
        ads.audience.BannerAd bannerAd = ad instanceof ads.audience.BannerAd ? (ads.audience.BannerAd) ad : null;
        if (bannerAd == null) {
            throw new IllegalStateException("illegal ad instance");
        }
        // Only an ad that has been rendered into a holder is torn down; loadTime resets to 0.
        if (bannerAd.shown) {
            AdView view = bannerAd.adView;
            if (view != null) {
                view.destroy();
                s5_2.b(bannerAd.buildDisplayName() + " destroyed");
            }
            bannerAd.setLoadedAd(null);
            bannerAd.loadTime = 0L;
        }
    }

    public final void renderInto(ViewGroup viewGroup) {
        ads.audience.BannerAd ad = this.ad;
        ads.audience.BannerAd bannerAd = ad instanceof ads.audience.BannerAd ? (ads.audience.BannerAd) ad : null;
        if (bannerAd == null) {
            throw new IllegalStateException("illegal ad instance");
        }
        bannerAd.getClass();
        s5_2.j(viewGroup, "holder");
        View view = bannerAd.adView;
        // Does nothing until an ad view exists.
        if (view != null) {
            viewGroup.setVisibility(View.VISIBLE);
            viewGroup.removeAllViews();
            // An Android view can have only one parent, and addView throws otherwise, so the old
            // parent is emptied first.
            ViewParent parent = view.getParent();
            if (parent != null) {
                if (!(parent instanceof ViewGroup)) {
                    throw new IllegalStateException("ad still attached to a " + parent.getClass().getSimpleName());
                }
                ((ViewGroup) parent).removeAllViews();
            }
            viewGroup.addView(view);
            bannerAd.shown = true;
        }
    }

    public final void load(Context context, AdCallback adCallback) {
        s5_2.j(context, "context");
        ViewGroup viewGroup = this.holder;
        if (viewGroup == null) {
            // Load needs a holder; the ad renders into the one attached when the load completes.
            throw new IllegalStateException("BannerAd must be attached before loading.");
        }
        this.ad.requestLoad(context, new AdCallback(adCallback, this, viewGroup));
    }
}
