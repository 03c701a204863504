/*
 * Stand-in for the Google Mobile Ads SDK (the ad network is not rebuilt here): the reward earned.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
}
