/*
 * Robolectric tests of the ad fallbacks in AppActivity and of when the app-open ad appears. The
 * interstitial and rewarded paths share one scenario: it shows three times and checks the shared
 * ad-open flag and each network's readiness after each call. The app-open test restarts the
 * activity under each preference that should hold the ad back.
 */
package com.quavefen.PrincessToothDentistSurgery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * These fields read the same preference files the managers write: the shared ad-open flag and
     * the launch preferences.
     */
    private final SharedPreferences adOpen =
            RuntimeEnvironment.getApplication().getSharedPreferences("isInterRewardAdOpen", Context.MODE_PRIVATE);
    private final SharedPreferences cocos =
            RuntimeEnvironment.getApplication().getSharedPreferences(AppActivity.MY_PREFS_NAME, Context.MODE_PRIVATE);

    @Test
    public void rewardedVideoTriesAdMobThenAppLovin() {
        assertAdMobThenAppLovin(AppActivity::ShowRewardedVideo,
                () -> AppActivity.googleAdmobManager.isRewardedVideoAdLoaded(),
                () -> AppActivity.appLovinAdsManager.isApplovinRewardVideoReady());
    }

    @Test
    public void interstitialTriesAdMobThenAppLovin() {
        assertAdMobThenAppLovin(AppActivity::showInterstitial,
                () -> AppActivity.googleAdmobManager.isInterstitialLoaded(),
                () -> AppActivity.appLovinAdsManager.isApplovinInterstitialLoaded());
    }

    /** AdMob's loaded ad shows; with none there, AdMob caches one and AppLovin shows, or caches. */
    private void assertAdMobThenAppLovin(Runnable show, BooleanSupplier adMobLoaded, BooleanSupplier appLovinReady) {
        Game.launch();
        show.run();
        assertShownThenDismissed();
        // The AdMob ad is forgotten after one show, and the AppLovin ad requested at launch stays
        // ready.
        assertFalse(adMobLoaded.getAsBoolean());
        assertTrue(appLovinReady.getAsBoolean());

        // On the second call AdMob has no ad, so the ready AppLovin ad is the one used up.
        show.run();
        assertFalse(appLovinReady.getAsBoolean());
        show.run();
        assertShownThenDismissed();
        // The idling inside the check above let the loads asked for along the way finish, so both
        // networks are ready again.
        assertTrue(adMobLoaded.getAsBoolean());
        assertTrue(appLovinReady.getAsBoolean());
    }

    private void assertShownThenDismissed() {
        assertTrue(adOpen.getBoolean("adOpenBool", false));
        // Idling the main looper runs the ad's dismissal, which clears the flag.
        Game.idle();
        assertFalse(adOpen.getBoolean("adOpenBool", true));
    }

    @Test
    public void appOpenAdShowsWhenTheAppStartsAgainAsThePreferencesAllow() {
        ActivityController<AppActivity> controller = Game.launch();
        assertFalse(cocos.getBoolean("isOpenAdOpen", true));

        // The first restart shows the loaded ad; idling then dismisses it, and the flag goes back
        // to false.
        assertTrue(restart(controller));
        Game.idle();
        assertFalse(cocos.getBoolean("isOpenAdOpen", true));

        // An interstitial or rewarded ad on screen blocks the app-open ad.
        adOpen.edit().putBoolean("adOpenBool", true).commit();
        assertFalse(restart(controller));
        adOpen.edit().putBoolean("adOpenBool", false).commit();
        cocos.edit().putBoolean("openAdShow", false).commit();
        assertFalse(restart(controller));
        cocos.edit().putBoolean("openAdShow", true).commit();
        SharedPreferences moreApps = controller.get().getSharedPreferences("isOpenAdmoreapp", Context.MODE_PRIVATE);
        moreApps.edit().putBoolean("isOpenAdmoreapp", true).commit();
        // The more-apps flag skips exactly one start and is cleared by it, so the next restart
        // shows the ad again.
        assertFalse(restart(controller));
        assertFalse(moreApps.getBoolean("isOpenAdmoreapp", true));
        assertTrue(restart(controller));
    }

    /** Stops and starts the app; whether the app-open ad came on screen. */
    private boolean restart(ActivityController<AppActivity> controller) {
        controller.pause().stop().start().resume();
        return cocos.getBoolean("isOpenAdOpen", false);
    }
}
