/*
 * Stand-in for the Google Mobile Ads SDK (the ad network is not rebuilt here): hears how a
 * rewarded ad load ended.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
