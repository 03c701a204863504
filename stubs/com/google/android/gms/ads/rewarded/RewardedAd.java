/*
 * Stand-in for the Google Mobile Ads SDK (the ad network is not rebuilt here): a rewarded ad,
 * worth one reward.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd extends FullScreenAdStandIn {
    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            RewardedAdLoadCallback callback) {
        load(adUnitId, callback, RewardedAd::new);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The reward is always 1 here; in the SDK the amount comes from the ad unit's settings.
        present(() -> listener.onUserEarnedReward(() -> 1));
    }
}
