/*
 * Stand-in for the AppLovin MAX SDK (the ad network is not rebuilt here; not a class of the
 * SDK): what its full-screen ads share. A load succeeds on the main thread for a non-empty unit
 * id and fails for an empty one; a loaded ad is ready until shown; showing reports the ad
 * displayed at once, then, in the next step of the main thread, the reward of a rewarded ad and
 * the ad hidden.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class MaxFullscreenAdStandIn {
    private final String adUnitId;
    private final MaxAd ad;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;
    MaxAdListener listener;

    MaxFullscreenAdStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
        this.ad = () -> adUnitId;
    }

    /** Called between displayed and hidden; a rewarded ad hands out its reward here. */
    void reward(MaxAd shown) {
    }

    public void loadAd() {
        // Nothing is fetched from the network: a non-empty id always loads on the next main-thread
        // step. The SDK fetches an ad, which can also fail for network or fill reasons.
        main.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, () -> "No ad unit id");
            } else {
                ready = true;
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onAdDisplayed(ad);
        main.post(() -> {
            reward(ad);
            listener.onAdHidden(ad);
        });
    }
}
