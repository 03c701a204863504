package com.quavefen.PrincessToothDentistSurgery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final SharedPreferences adOpen =
            RuntimeEnvironment.getApplication().getSharedPreferences("isInterRewardAdOpen", Context.MODE_PRIVATE);
    private final SharedPreferences cocos =
            RuntimeEnvironment.getApplication().getSharedPreferences(AppActivity.MY_PREFS_NAME, Context.MODE_PRIVATE);

    @Test
    public void rewardedVideoTriesAdMobThenAppLovin() {
        Game.launch();
        Game.idle();
        GoogleAdmobManager admob = AppActivity.googleAdmobManager;
        AppLovinAdsManager appLovin = AppActivity.appLovinAdsManager;

        AppActivity.ShowRewardedVideo();
        assertShownThenDismissed();
        assertFalse(admob.isRewardedVideoAdLoaded());
        assertTrue(appLovin.isApplovinRewardVideoReady());

        AppActivity.ShowRewardedVideo();
        assertFalse(appLovin.isApplovinRewardVideoReady());
        AppActivity.ShowRewardedVideo();
        assertShownThenDismissed();
        assertTrue(admob.isRewardedVideoAdLoaded());
        assertTrue(appLovin.isApplovinRewardVideoReady());
    }

    @Test
    public void interstitialTriesAdMobThenAppLovin() {
        Game.launch();
        Game.idle();
        GoogleAdmobManager admob = AppActivity.googleAdmobManager;
        AppLovinAdsManager appLovin = AppActivity.appLovinAdsManager;

        AppActivity.showInterstitial();
        assertShownThenDismissed();
        assertFalse(admob.isInterstitialLoaded());
        assertTrue(appLovin.isApplovinInterstitialLoaded());

        AppActivity.showInterstitial();
        assertFalse(appLovin.isApplovinInterstitialLoaded());
        AppActivity.showInterstitial();
        assertShownThenDismissed();
        assertTrue(admob.isInterstitialLoaded());
        assertTrue(appLovin.isApplovinInterstitialLoaded());
    }

    private void assertShownThenDismissed() {
        assertTrue(adOpen.getBoolean("adOpenBool", false));
        Game.idle();
        assertFalse(adOpen.getBoolean("adOpenBool", true));
    }

    @Test
    public void appOpenAdShowsWhenTheAppStartsAgainAsThePreferencesAllow() {
        ActivityController<AppActivity> controller = Game.launch();
        assertFalse(cocos.getBoolean("isOpenAdOpen", true));
        Game.idle();

        assertTrue(restart(controller));
        Game.idle();
        assertFalse(cocos.getBoolean("isOpenAdOpen", true));

        adOpen.edit().putBoolean("adOpenBool", true).commit();
        assertFalse(restart(controller));
        adOpen.edit().putBoolean("adOpenBool", false).commit();
        cocos.edit().putBoolean("openAdShow", false).commit();
        assertFalse(restart(controller));
        cocos.edit().putBoolean("openAdShow", true).commit();
        assertTrue(restart(controller));
    }

    /** Stops and starts the app; whether the app-open ad came on screen. */
    private boolean restart(ActivityController<AppActivity> controller) {
        controller.pause().stop().start().resume();
        return cocos.getBoolean("isOpenAdOpen", false);
    }
}
