/*
 * Stand-in for the AppLovin MAX SDK (the ad network is not rebuilt here): starting the SDK has
 * nothing to set up.
 */
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /**
     * Does nothing here; the SDK starts up and fetches its configuration.
     */
    public void initializeSdk() {
    }
}
