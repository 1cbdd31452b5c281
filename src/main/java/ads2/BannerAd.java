/*
 * Holds one banner ad and moves its view between layouts. attach binds the ad to a layout and
 * renders at once if the ad is ready. load must follow attach; it wraps the caller's callback so
 * that, on show, the ad renders into whichever layout holder names then. renderInto moves the ad
 * view into a layout and sets shown, which destroy requires before it tears the view down.
 */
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
import util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BannerAd {
    public final ads.audience.BannerAd ad;
    /**
     * The layout the ad view currently lives in; set only by attach, and read by load and by
     * AdCallback.show.
     */
    public ViewGroup holder;

    public BannerAd() {
        // The provider is fixed here, so the AUDIENCE branch is the one taken.
        AdProvider provider = AdProvider.AUDIENCE;
        switch (provider) {
            case AUDIENCE:
                this.ad = new ads.audience.BannerAd(R.string.audience_banner_ad_placement_id, AdType.BANNER, 3600000L);
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final synchronized void attach(LinearLayout layout) {
        ViewGroup current;
        // Rebinding is skipped only when a holder exists, passes the Intrinsics.areEqual check against this
        // layout, and has the same child count.
        if (((current = this.holder) == null || !Intrinsics.areEqual(current, layout) || current.getChildCount() != layout.getChildCount())) {
            ViewGroup previous = this.holder;
            if (previous != null) {
                // Empties the old layout so the ad view is not left behind in it.
                previous.removeAllViews();
            }
            this.holder = layout;
            ads.audience.BannerAd ad = this.ad;
            String name = ad.buildDisplayName();
            String simpleName = layout.getClass().getSimpleName();
            // Formats the layout's hash code in upper-case hex; for example, hashCode 255 gives a
            // log line ending in LinearLayout#FF.
            String hashHex = String.format("#%X", Arrays.copyOf(new Object[]{Integer.valueOf(layout.hashCode())}, 1));
            Intrinsics.checkNotNullExpressionValue(hashHex, "format(...)");
            AppUtils.log(name + " attached to -> " + simpleName.concat(hashHex));
            // When the ad is not ready yet, nothing is shown now and rendering is left to
            // AdCallback.show.
            if (ad.isReady()) {
                renderInto(layout);
            }
        }
    }

    public final void destroy() {
        ads.audience.BannerAd ad = this.ad;
        // ad is final and set in the constructor, so this check fails only if it is null.
        ads.audience.BannerAd bannerAd = ad instanceof ads.audience.BannerAd ? (ads.audience.BannerAd) ad : null;
        if (bannerAd == null) {
            throw new IllegalStateException("illegal ad instance");
        }
        // Only an ad that renderInto has placed is torn down; the loaded ad is cleared and
        // loadTime zeroed even when adView is null.
        if (bannerAd.shown) {
            AdView view = bannerAd.adView;
            if (view != null) {
                view.destroy();
                AppUtils.log(bannerAd.buildDisplayName() + " destroyed");
            }
            bannerAd.setLoadedAd(null);
            bannerAd.loadTime = 0L;
        }
    }

    public final void renderInto(ViewGroup holder) {
        ads.audience.BannerAd ad = this.ad;
        ads.audience.BannerAd bannerAd = ad instanceof ads.audience.BannerAd ? (ads.audience.BannerAd) ad : null;
        if (bannerAd == null) {
            throw new IllegalStateException("illegal ad instance");
        }
        bannerAd.getClass();
        Intrinsics.checkNotNullParameter(holder, "holder");
        View view = bannerAd.adView;
        // Without an ad view nothing changes, including the holder's visibility.
        if (view != null) {
            holder.setVisibility(View.VISIBLE);
            holder.removeAllViews();
            ViewParent parent = view.getParent();
            // Android will not add a view that already has a parent, so the view is detached
            // first; removeAllViews also drops any siblings it had there.
            if (parent != null) {
                if (!(parent instanceof ViewGroup)) {
                    throw new IllegalStateException("ad still attached to a " + parent.getClass().getSimpleName());
                }
                ((ViewGroup) parent).removeAllViews();
            }
            holder.addView(view);
            // Marks the ad as placed, which destroy checks.
            bannerAd.shown = true;
        }
    }

    public final void load(Context context, AdCallback adCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        ViewGroup attached = this.holder;
        if (attached == null) {
            // Load needs a holder; the ad renders into the one attached when the load completes.
            throw new IllegalStateException("BannerAd must be attached before loading.");
        }
        // The new callback chains to the caller's, so the caller's show runs before the ad renders
        // into the holder.
        this.ad.requestLoad(context, new AdCallback(adCallback, this, attached));
    }
}
