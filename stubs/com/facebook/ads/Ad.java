// Stand-in for Facebook Audience Network's Ad: any loadable ad. This stand-in never fills an ad.
package com.facebook.ads;

public interface Ad {
    void destroy();

    boolean isAdInvalidated();
}
