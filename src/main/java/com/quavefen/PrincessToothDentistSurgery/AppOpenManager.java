/*
 * Shows AdMob's app-open ad each time an activity of the app starts, as long as an ad is loaded
 * and the preferences allow it. The constructor registers this object for the lifecycle of every
 * activity in the application and requests the first ad. onActivityStarted checks the more-apps
 * flag, the launch preferences and the shared ad-open flag, then shows the ad once and drops it.
 * The next ad is requested only when the shown one is dismissed, and isOpenAdOpen in the launch
 * preferences is true while it is on screen.
 */
package com.quavefen.PrincessToothDentistSurgery;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * AdMob's app-open ad: loaded at launch and shown when an activity of the app starts again, as
 * the launch preferences allow; the next one is loaded once it is dismissed.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final AppActivity activity;
    /**
     * Null until a load succeeds and again right after each show; this is what keeps one ad from
     * being shown twice.
     */
    private AppOpenAd appOpenAd;

    public AppOpenManager(AppActivity activity) {
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    private void loadAd() {
        AppOpenAd.load(activity, activity.getString(R.string.admob_app_open_id),
                new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.d("AppOpenManager", "App-open ad failed to load: " + error.getMessage());
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity started) {
        // A start that follows the more-apps page is skipped once, and clears its flag.
        SharedPreferences moreApp = started.getSharedPreferences("isOpenAdmoreapp", Context.MODE_PRIVATE);
        if (moreApp.getBoolean("isOpenAdmoreapp", false)) {
            moreApp.edit().putBoolean("isOpenAdmoreapp", false).apply();
            return;
        }
        final SharedPreferences prefs = started.getSharedPreferences(AppActivity.MY_PREFS_NAME, Context.MODE_PRIVATE);
        boolean interRewardAdOpen = started.getSharedPreferences("isInterRewardAdOpen", Context.MODE_PRIVATE)
                .getBoolean("adOpenBool", false);
        // There are four reasons to skip: no ad is loaded, openAdShow is off, an app-open ad is
        // already up, or an interstitial or rewarded ad from either network is on screen.
        if (appOpenAd == null || !prefs.getBoolean("openAdShow", false)
                || prefs.getBoolean("isOpenAdOpen", false) || interRewardAdOpen) {
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Set while the ad shows, so another start during the ad is skipped by the check
                // above.
                prefs.edit().putBoolean("isOpenAdOpen", true).apply();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                prefs.edit().putBoolean("isOpenAdOpen", false).apply();
                loadAd();
            }
        });
        appOpenAd.show(started);
        // Dropped at once after the show, so later starts skip until the dismissal loads a new ad.
        appOpenAd = null;
    }

    @Override
    public void onActivityCreated(Activity created, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity resumed) {
    }

    @Override
    public void onActivityPaused(Activity paused) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
    }
}
