/*
 * Stand-in for the Google Mobile Ads SDK (the ad network is not rebuilt here): hears how a load
 * ended.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
