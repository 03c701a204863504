/*
 * Stand-in for the Google Mobile Ads SDK (the ad network is not rebuilt here): starting the SDK
 * has nothing to set up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing here, unlike the SDK, which starts its adapters.
     */
    public static void initialize(Context context) {
    }
}
