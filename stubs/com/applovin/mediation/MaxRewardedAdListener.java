/*
 * Stand-in for the AppLovin MAX SDK (the ad network is not rebuilt here): also hears the
 * reward.
 */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
