/*
 * Launches AppActivity through create, start and resume, then prints each preference file the
 * launch touches: the launch preferences, the ad-open flag and the more-apps flag.
 */
package com.quavefen.PrincessToothDentistSurgery;

import android.content.Context;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches AppActivity as Android does (create, start, resume) and prints the
 * preferences that the launch wrote. Run it with: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().start().resume().get();
        for (String name : new String[] {AppActivity.MY_PREFS_NAME, "isInterRewardAdOpen", "isOpenAdmoreapp"}) {
            // A TreeMap sorts the keys, so the printout has the same order on every run.
            System.out.println(name + ": " + new TreeMap<>(activity.getSharedPreferences(name, Context.MODE_PRIVATE).getAll()));
        }
    }
}
