/*
 * Stand-in for Play's in-app update library (AppUpdateManagerFactory); the Play Store behind it is
 * played by AppUpdateManager.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    /** Creates the update manager for the app of this context. */
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context.getApplicationContext());
    }
}
