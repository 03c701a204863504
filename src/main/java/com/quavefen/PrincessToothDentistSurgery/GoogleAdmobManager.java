/*
 * Wraps AdMob's interstitial and rewarded ads for AppActivity. The constructor starts the SDK and
 * requests one of each; each load callback keeps the ad it gets, and the is-loaded checks just
 * test for that kept ad. A show hands the ad a callback that sets the shared ad-open flag while it
 * is on screen, then forgets the ad, so each ad shows once and the caller must cache again.
 * setAdOpen writes that flag for AppLovin's ads too, and AppOpenManager reads it to stay out of
 * the way.
 */
package com.quavefen.PrincessToothDentistSurgery;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * AdMob's interstitial and rewarded ads for AppActivity; one of each is cached when created, and
 * each is cached again only when asked.
 */
public class GoogleAdmobManager {
    private static final String TAG = "GoogleAdmobManager";
    /**
     * Null until a load succeeds and again after each show. The show methods need a loaded ad, so
     * callers check the matching is-loaded method first.
     */
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;

    public GoogleAdmobManager(AppActivity activity) {
        MobileAds.initialize(activity);
        CacheAdMobInterstitial(activity);
        cacheRewardedVideoAd(activity);
    }

    /** "adOpenBool" in the preferences "isInterRewardAdOpen" is true while such an ad is on screen. */
    static void setAdOpen(Context context, boolean open) {
        context.getSharedPreferences("isInterRewardAdOpen", Context.MODE_PRIVATE).edit()
                .putBoolean("adOpenBool", open).apply();
    }

    /**
     * A fresh callback is made for each show, bound to the showing activity's context for the
     * preference writes.
     */
    private static FullScreenContentCallback adOpenTracker(final Context context) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                setAdOpen(context, true);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                setAdOpen(context, false);
            }
        };
    }

    public boolean isInterstitialLoaded() {
        // True only between a finished load and the next show.
        return interstitialAd != null;
    }

    public void CacheAdMobInterstitial(Activity activity) {
        InterstitialAd.load(activity, activity.getString(R.string.admob_interstitial_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.d(TAG, "Interstitial failed to load: " + error.getMessage());
                    }
                });
    }

    public void showInterstitial(Activity activity) {
        interstitialAd.setFullScreenContentCallback(adOpenTracker(activity));
        interstitialAd.show(activity);
        // Forgotten after one show, so the next show needs a new CacheAdMobInterstitial call and
        // its load to finish.
        interstitialAd = null;
    }

    public boolean isRewardedVideoAdLoaded() {
        return rewardedAd != null;
    }

    public void cacheRewardedVideoAd(Activity activity) {
        RewardedAd.load(activity, activity.getString(R.string.admob_rewarded_id),
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // Replaces any ad already kept, so two cache calls leave only the later
                        // ad.
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.d(TAG, "Rewarded ad failed to load: " + error.getMessage());
                    }
                });
    }

    public void ShowRewardedVideo(Activity activity) {
        rewardedAd.setFullScreenContentCallback(adOpenTracker(activity));
        // The reward is only logged here.
        rewardedAd.show(activity, reward -> Log.d(TAG, "Reward earned: " + reward.getAmount()));
        rewardedAd = null;
    }
}
