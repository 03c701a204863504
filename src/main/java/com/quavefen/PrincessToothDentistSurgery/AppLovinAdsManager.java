/*
 * Wraps AppLovin MAX's interstitial and rewarded ads for AppActivity, which asks whether each is
 * ready, shows it and asks for the next one. The constructor starts the SDK, creates both ads with
 * this object as their single listener and requests one of each. Nothing reloads by itself after a
 * show, so the caller must call the matching cache method again. While either ad is on screen, the
 * listener keeps the shared ad-open flag set through GoogleAdmobManager.setAdOpen, and
 * AppOpenManager checks that same flag before showing its own ad.
 */
package com.quavefen.PrincessToothDentistSurgery;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;

/**
 * AppLovin's interstitial and rewarded ads for AppActivity; one of each is cached when created,
 * and each is cached again only when asked.
 */
public class AppLovinAdsManager implements MaxRewardedAdListener {
    private static final String TAG = "AppLovinAdsManager";
    private final AppActivity activity;
    private final MaxInterstitialAd interstitialAd;
    private final MaxRewardedAd rewardedAd;

    public AppLovinAdsManager(AppActivity activity) {
        this.activity = activity;
        AppLovinSdk.getInstance(activity).initializeSdk();
        interstitialAd = new MaxInterstitialAd(activity.getString(R.string.applovin_interstitial_id), activity);
        // One listener serves both ads, since MaxRewardedAdListener extends the plain ad listener
        // that the interstitial takes.
        interstitialAd.setListener(this);
        rewardedAd = MaxRewardedAd.getInstance(activity.getString(R.string.applovin_rewarded_id), activity);
        rewardedAd.setListener(this);
        cacheApplovinInterstitial();
        CacheApplovinRewardVideo();
    }

    public boolean isApplovinInterstitialLoaded() {
        return interstitialAd.isReady();
    }

    public void showApplovinInterstitial() {
        interstitialAd.showAd();
    }

    public void cacheApplovinInterstitial() {
        interstitialAd.loadAd();
    }

    public boolean isApplovinRewardVideoReady() {
        return rewardedAd.isReady();
    }

    public void displayApplovinRewardVideo() {
        rewardedAd.showAd();
    }

    public void CacheApplovinRewardVideo() {
        rewardedAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(TAG, "Loaded " + ad.getAdUnitId());
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(TAG, adUnitId + " failed to load: " + error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // The flag is shared with AdMob's ads, so the app-open ad is held back while this ad
        // covers the screen.
        GoogleAdmobManager.setAdOpen(activity, true);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        GoogleAdmobManager.setAdOpen(activity, false);
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        Log.d(TAG, "Reward earned: " + reward.getAmount());
    }
}
