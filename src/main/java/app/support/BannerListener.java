/*
 * Banner ad listener whose callbacks all do nothing, and the activity passed in is not kept, so
 * load errors, loads, clicks and impressions are ignored.
 */
package app.support;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.talteRo.ss_app.MainActivity;

public class BannerListener implements AdListener {
    public BannerListener(MainActivity mainActivity) {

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
