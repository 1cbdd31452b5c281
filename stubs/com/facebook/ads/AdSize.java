// Stand-in for Facebook Audience Network's AdSize: the banner heights an AdView can take.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    public final int height;

    AdSize(int height) {
        this.height = height;
    }
}
