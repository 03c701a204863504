/*
 * Stand-in for the Google Mobile Ads SDK (the ad network is not rebuilt here): why a load failed.
 */
package com.google.android.gms.ads;

public final class LoadAdError {
    private final String message;

    LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
