// Stand-in for Facebook Audience Network's AdSettings: keeps the device ids that get test ads.
package com.facebook.ads;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdSettings {
    public static final Set<String> testDevices = new LinkedHashSet<>();

    public static void addTestDevices(Collection<String> deviceIds) {
        testDevices.addAll(deviceIds);
    }
}
