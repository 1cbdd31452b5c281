// Stand-in for Facebook Audience Network's load configs: the listener a load reports to. With no
// ad server here, every load ends in a no-fill error, posted to the main thread like the SDK does.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public final class LoadAdConfig {
    public final AdListener listener;

    LoadAdConfig(AdListener listener) {
        this.listener = listener;
    }

    void reportNoFill(Ad ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(ad, new AdError(AdError.NO_FILL_ERROR_CODE, "No Fill"));
            }
        });
    }

    public static final class Builder {
        private AdListener listener;

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }
}
