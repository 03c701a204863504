/*
 * Stand-in for the AppLovin MAX SDK (the ad network is not rebuilt here): hears an ad loaded,
 * failed, shown and hidden.
 */
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);
}
