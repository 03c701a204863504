/*
 * Stand-in for the Google Mobile Ads SDK (the ad network is not rebuilt here; not a class of the
 * SDK): what its full-screen ads share. A load succeeds on the main thread for a non-empty unit
 * id and fails for an empty one; showing reports the ad shown at once, then, in the next step of
 * the main thread, the reward of a rewarded ad and the ad dismissed.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public abstract class FullScreenAdStandIn {
    private FullScreenContentCallback callback;

    protected static <T> void load(String adUnitId, AdLoadCallback<T> loadCallback,
            Supplier<T> ad) {
        // Nothing is fetched from the network: a non-empty id always yields a new ad. The SDK can
        // also fail for network or fill reasons.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
            } else {
                loadCallback.onAdLoaded(ad.get());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Nothing stops a second show here, unlike the SDK, where a full-screen ad can be shown only
     * once.
     */
    protected void present(Runnable reward) {
        FullScreenContentCallback shown = callback;
        if (shown != null) {
            shown.onAdShowedFullScreenContent();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            reward.run();
            if (shown != null) {
                shown.onAdDismissedFullScreenContent();
            }
        });
    }
}
