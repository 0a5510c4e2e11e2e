/*
 * Interstitial ad listener that ignores every callback, and the activity argument is dropped.
 * Because onAdLoaded does nothing, MainActivity can learn that the ad is ready only by polling
 * isAdLoaded.
 */
package app.support;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.talteRo.ss_app.MainActivity;

public class InterstitialListener implements InterstitialAdListener {


    public InterstitialListener(MainActivity mainActivity) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }


}
