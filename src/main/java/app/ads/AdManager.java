package app.ads;

import kotlin.collections.CollectionsKt;

import ads2.BannerAd;
import ads2.InterstitialAd2;
import ads.mediation.MediatedAd;

import java.util.List;

import checks.CheckUtils;
import util.AppUtils;

import app.ui.ScreenUtils;

public final class AdManager {
    public static final List testDeviceIds = CollectionsKt.listOf("46894df2-849d-43e2-974f-736a0d99d332");
    public final InterstitialAd2 adLoader;
    public final BannerAd banner;

    public AdManager() {
        InterstitialAd2 interstitialAd2 = new InterstitialAd2();
        AdLoadCallback adLoadCallback = new AdLoadCallback(this);
        MediatedAd mediatedAd = interstitialAd2.ad;
        // getClass() makes a null mediated ad fail here, before the callback is installed.
        mediatedAd.getClass();
        mediatedAd.loadCallback = adLoadCallback;
        this.adLoader = interstitialAd2;
        this.banner = new BannerAd();
    }

    // True once more than three interstitial loads were counted for the current date stamp.
    public static boolean isInterstitialCapReached() {
        // A missing preference counts as 0. The key changes with each date stamp, so each stamp
        // keeps its own count.
        return CheckUtils.getIntPref(0, "ads_interstitial_ad_load_count_".concat(ScreenUtils.getDateStamp())) > 3;
    }

    // Counts one interstitial load request under the current date stamp.
    public static void countInterstitialLoad() {
        String key = "ads_interstitial_ad_load_count_".concat(ScreenUtils.getDateStamp());
        AppUtils.putInt(CheckUtils.getIntPref(0, key) + 1, key);
    }

    // No interstitial will load: the ad manager skips loads, or today's cap is reached.
    public static boolean isDisabled() {
        return ads.AdManager.ready || isInterstitialCapReached();
    }
}
