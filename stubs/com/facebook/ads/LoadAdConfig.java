// Stand-in for the Audience Network SDK (not served): no ad ever loads.
package com.facebook.ads;

public class LoadAdConfig<L extends AdListener> {
    public final L listener;

    LoadAdConfig(L listener) {
        this.listener = listener;
    }

    // An ad that never loads tells its listener so
    void fail(Ad ad) {
        // Every load errors here; the SDK calls onAdLoaded when one arrives.
        if (listener != null) listener.onError(ad, new AdError("No fill: ads are a stand-in here"));
    }

    public static class Builder<L extends AdListener> {
        public L listener;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }
}
