// Stand-in for Facebook Audience Network's AudienceNetworkAds: SDK start-up. There is no ad server
// here, so it only records that the SDK was started.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
        Log.i("AudienceNetworkAds", "initialized for " + context.getPackageName());
    }
}
