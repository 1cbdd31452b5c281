/*
 * Base class for Audience Network ads in the mediation layer. requestLoad runs the global manager
 * checks and then hands the load to AdManager.init. resolvePlacementId builds the placement string
 * that subclasses pass to the SDK. With ads.AdManager.autoLoad set, the provider must be marked
 * ready in the manager's cache, and a random test placement is chosen for the ad type; otherwise
 * the id comes from a string resource. Subclasses hold the SDK instance and its listener. On an
 * interstitial, the listener sets shown back to false on each load and runs pendingAction when the
 * ad is dismissed.
 */
package ads.audience;

import kotlin.collections.ArraysKt;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

import ads.AdManager;
import ads.AdProvider;
import ads2.AdCallback;
import ads.mediation.AdType;
import ads.mediation.MediatedAd;
import app.ads.ActionHolder;
import app.task.ActionTask;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class AudienceAd extends MediatedAd {

    /**
     * Run by InterstitialEventListener when the interstitial is dismissed; while null, dismissal
     * only logs.
     */
    public ActionHolder pendingAction;

    /**
     * Set back to false by InterstitialEventListener each time a new interstitial loads.
     */
    public boolean shown;
    /**
     * String resource holding the placement id, read by resolvePlacementId only when autoLoad is
     * off.
     */
    public final int placementResId;

    public AudienceAd(int placementResId,
                      AdType type,
                      long loadTimeoutMillis) {
        // The provider is always AUDIENCE; type and timeout pass through to MediatedAd unchanged.
        super(AdProvider.AUDIENCE, type, loadTimeoutMillis);
        this.placementResId = placementResId;
    }

    public final void requestLoad(Context context,
                            AdCallback listener) {
        // In autoLoad mode, a provider without a TRUE entry in the cache throws before any
        // counting or loading; a missing entry reads as FALSE.
        if (AdManager.autoLoad) {
            AdProvider mediation = AdProvider.AUDIENCE;
            Intrinsics.checkNotNullParameter(mediation, "mediation");
            boolean providerReady = (Boolean) AdManager.cache.getOrDefault(mediation, Boolean.FALSE);
            if (!providerReady) {
                throw new IllegalStateException("test device id must be set before loading ads");
            }
        }

        // Each interstitial request counts toward today's cap, so the fourth of a day is skipped.
        if (loadCallback != null) {
            // The count is taken before the cap test below, so a request that the test then skips
            // is still counted.
            app.ads.AdManager.countInterstitialLoad();
        }
        // Skips the load silently and leaves listener and loaded untouched when the manager is
        // ready, or when a config exists and today's interstitial cap is reached.
        if (AdManager.ready
                || loadCallback != null && app.ads.AdManager.isInterstitialCapReached()
        ) {
            return;
        }

        // Either state is accepted, so a request made while the manager is still initializing goes
        // through.
        if (!AdManager.initializing && !AdManager.initialized) {
            throw new IllegalStateException("advertise manager must be initialized before loading ads");
        }

        AdProvider mediation = this.mediation;
        // mediation is the field inherited from MediatedAd, so the manager must have been
        // initialized with this provider.
        if (!AdManager.adTypes.contains(mediation)) {
            throw new IllegalStateException("advertise manager was not initialized with " + mediation);
        }

        // A null listener keeps the one set by an earlier request.
        if (listener != null) {
            this.listener = listener;
        }
        // Cleared before the hand-off so earlier loaded state does not carry into the new request.
        loaded = false;

        // The load itself is deferred to AdManager.init, through an ActionTask that wraps this ad
        // and the context.
        AdManager.init(context, new ActionTask(this,
                2, context), 30);
    }

    public final String resolvePlacementId(Context context) {
        if (AdManager.autoLoad) {
            List<PlacementType> pts;
            // Each supported type has its own candidate list. APP_OPEN is rejected, and any
            // constant not listed reaches the default branch and throws.
            switch (this.type) {
                case BANNER: {
                    pts = ArraysKt.asList(new PlacementType[]{
                            PlacementType.IMG_16_9_APP_INSTALL,
                            PlacementType.IMG_16_9_LINK});
                    break;
                }
                case INTERSTITIAL: {
                    pts = ArraysKt.asList(new PlacementType[]{
                            PlacementType.CAROUSEL_IMG_SQUARE_APP_INSTALL,
                            PlacementType.CAROUSEL_IMG_SQUARE_LINK,
                            PlacementType.IMG_16_9_APP_INSTALL,
                            PlacementType.IMG_16_9_LINK,
                            PlacementType.VID_HD_9_16_39S_APP_INSTALL,
                            PlacementType.VID_HD_9_16_39S_LINK,
                            PlacementType.VID_HD_16_9_15S_APP_INSTALL,
                            PlacementType.VID_HD_16_9_15S_LINK,
                            PlacementType.VID_HD_16_9_46S_APP_INSTALL,
                            PlacementType.VID_HD_16_9_46S_LINK});
                    break;
                }
                case REWARDED: {
                    pts = ArraysKt.asList(new PlacementType[]{
                            PlacementType.CAROUSEL_IMG_SQUARE_APP_INSTALL,
                            PlacementType.CAROUSEL_IMG_SQUARE_LINK,
                            PlacementType.IMG_16_9_APP_INSTALL,
                            PlacementType.IMG_16_9_LINK,
                            PlacementType.PLAYABLE,
                            PlacementType.VID_HD_9_16_39S_APP_INSTALL,
                            PlacementType.VID_HD_9_16_39S_LINK,
                            PlacementType.VID_HD_16_9_15S_APP_INSTALL,
                            PlacementType.VID_HD_16_9_15S_LINK,
                            PlacementType.VID_HD_16_9_46S_APP_INSTALL,
                            PlacementType.VID_HD_16_9_46S_LINK});
                    break;
                }
                case APP_OPEN: {
                    throw new IllegalStateException("audience does not support app open ad");
                }
                case REWARDED_INTERSTITIAL: {
                    pts = ArraysKt.asList(new PlacementType[]{
                            PlacementType.PLAYABLE,
                            PlacementType.VID_HD_9_16_39S_APP_INSTALL,
                            PlacementType.VID_HD_9_16_39S_LINK,
                            PlacementType.VID_HD_16_9_15S_APP_INSTALL,
                            PlacementType.VID_HD_16_9_15S_LINK,
                            PlacementType.VID_HD_16_9_46S_APP_INSTALL,
                            PlacementType.VID_HD_16_9_46S_LINK});
                    break;
                }
                default: {
                    throw new NoWhenBranchMatchedException();
                }
            }
            // Test placements are picked at random from the candidates for the ad type.
            Random random = Random.Default;
            PlacementType pt = (PlacementType) CollectionsKt.random(pts, random);
            // The id is the chosen type's string form joined to the fixed suffix after '#'.
            // Repeated loads may use different placements.
            return pt + "#YOUR_PLACEMENT_ID";
        } else {
            // Without autoLoad the id is the string resource; getString throws
            // Resources.NotFoundException for an unknown resource id.
            String pid = context.getString(placementResId);
            Intrinsics.checkNotNullExpressionValue(pid, "getString(...)");
            return pid;
        }
    }

}
