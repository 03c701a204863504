/*
 * Stand-in for the Google Mobile Ads SDK (the ad network is not rebuilt here): hears how an
 * interstitial load ended.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
