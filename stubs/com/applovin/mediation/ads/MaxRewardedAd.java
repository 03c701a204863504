/*
 * Stand-in for the AppLovin MAX SDK (the ad network is not rebuilt here): a rewarded ad,
 * worth one reward.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends MaxFullscreenAdStandIn {
    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Every call returns a new ad, unlike the SDK, which reuses one instance per ad unit id.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    void reward(MaxAd shown) {
        ((MaxRewardedAdListener) listener).onUserRewarded(shown, () -> 1);
    }
}
