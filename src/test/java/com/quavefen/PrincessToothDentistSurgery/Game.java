/*
 * Test helper that launches AppActivity the way the platform does and writes the PNG that the
 * share and save tests read. launch first resets the update offer to none, so an offer made by an
 * earlier test does not leak into this one.
 */
package com.quavefen.PrincessToothDentistSurgery;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.android.play.core.appupdate.AppUpdateManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays the game's side for the tests: launches AppActivity as Android does, and writes its PNG. */
final class Game {
    /**
     * This is where AppActivity's share and save code read the game's screenshot; AppActivityTest
     * deletes it after each test.
     */
    static final File PNG = new File("/data/data/com.quavefen.PrincessToothDentistSurgery/files/PrincessToothDentistSurgery.png");

    private Game() {
    }

    /** Create, start and resume, with the store offering no update. */
    static ActivityController<AppActivity> launch() {
        AppUpdateManager.offer(0, true, true);
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes the screenshot where the game leaves it, and returns its picture. */
    static Bitmap writePng() throws IOException {
        // A 3 by 2 red picture with one blue pixel, so a comparison with sameAs notices any pixel
        // that moved or changed colour.
        Bitmap picture = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        picture.setPixel(1, 1, Color.BLUE);
        PNG.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(PNG)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }
}
