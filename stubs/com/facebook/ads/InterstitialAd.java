// Stand-in for the Audience Network SDK (not served): no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        config.fail(this);
    }

    public boolean isAdLoaded() {
        // Always false; the SDK's turns true once loaded.
        return false;
    }

    public void show() {
    }
}
