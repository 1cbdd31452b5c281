/*
 * Lists the ad formats a MediatedAd can be created for.
 */
package ads.mediation;

/**
 * Ad formats a mediated ad can be; each network adapter picks its placements by this.
 */
public enum AdType {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    APP_OPEN,
    REWARDED_INTERSTITIAL
}
