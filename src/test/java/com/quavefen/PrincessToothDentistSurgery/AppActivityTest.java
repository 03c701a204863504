/*
 * Robolectric tests of what AppActivity does at launch and of the calls the game makes into it:
 * permission, text to speech, sharing and saving the screenshot. Each test launches through Game.
 * The share and save tests first write the game's PNG, which the After method deletes so that no
 * test sees another's file.
 */
package com.quavefen.PrincessToothDentistSurgery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void removePng() {
        // This runs even when a test fails midway, so a PNG written by one test never reaches the
        // next.
        Game.PNG.delete();
    }

    @Test
    public void launchWritesItsPreferencesAndDropsStaleKeys() {
        SharedPreferences cocos = app.getSharedPreferences(AppActivity.MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences adOpen = app.getSharedPreferences("isInterRewardAdOpen", Context.MODE_PRIVATE);
        SharedPreferences moreOpen = app.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);
        // Stale values are seeded before launch. The launch must reset the open-ad and ad-open
        // flags, since AppOpenManager skips its ad while either is true, and must remove the other
        // keys entirely.
        cocos.edit().putBoolean("isOpenAdOpen", true).putBoolean("AllowApplovin", true)
                .putFloat("scaleRate", 2f).putFloat("viewScale", 2f).commit();
        adOpen.edit().putBoolean("adOpenBool", true).commit();
        moreOpen.edit().putBoolean("isopen", true).commit();

        Game.launch();

        // The package name is written with slashes in place of dots.
        assertEquals("com/quavefen/PrincessToothDentistSurgery", cocos.getString("PackageNameCocos", null));
        // openAdShow mirrors the isOpenAd resource, so the build resources decide whether app-open
        // ads run.
        assertEquals(app.getResources().getBoolean(R.bool.isOpenAd), cocos.getBoolean("openAdShow", false));
        assertFalse(cocos.getBoolean("isOpenAdOpen", true));
        assertTrue(cocos.getBoolean("isMoreShow", false));
        assertEquals(35, cocos.getInt("sdkVersion", 0));
        assertFalse(adOpen.getBoolean("adOpenBool", true));
        assertFalse(cocos.contains("AllowApplovin") || cocos.contains("scaleRate") || cocos.contains("viewScale"));
        // The more-apps open flag is removed, not just set to false.
        assertFalse(moreOpen.contains("isopen"));
    }

    @Test
    public void aSecondLaunchIntoTheTaskLeavesTheFirstInCharge() {
        AppActivity first = Game.launch().get();
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        // Not being the task root makes this a second launch into the existing task.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup();
        assertSame(first, AppActivity.me);
    }

    @Test
    public void storagePermissionIsAskedForAndItsAnswerKept() {
        AppActivity activity = Game.launch().get();
        String[] mediaImages = {Manifest.permission.READ_MEDIA_IMAGES};
        assertArrayEquals(mediaImages, AppActivity.permissions());

        AppActivity.RequestPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 100 is the same code that the result handler is fed below.
        assertEquals(100, request.requestCode);
        assertArrayEquals(mediaImages, request.requestedPermissions);

        // A grant sets the flag and a denial clears it. An empty result, as when the request is
        // interrupted, also counts as not granted.
        activity.onRequestPermissionsResult(100, mediaImages, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(AppActivity.isPermissionGiven());
        activity.onRequestPermissionsResult(100, mediaImages, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(AppActivity.isPermissionGiven());
        activity.onRequestPermissionsResult(100, mediaImages, new int[0]);
        assertFalse(AppActivity.isPermissionGiven());

        // Already granted: the flag is set with no new request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(mediaImages);
        AppActivity.RequestPermission();
        assertTrue(AppActivity.isPermissionGiven());
        // The last request is the same object as before, so no second request was made.
        assertEquals(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void textToSpeechSpeaksAndStops() {
        Game.launch();
        AppActivity.PlayTextToSpeech("Open wide");
        // The shadow records the last text given to speak.
        assertEquals("Open wide", shadowOf(AppActivity.textToSpeech).getLastSpokenText());
        AppActivity.StopTextToSpeech();
        assertTrue(shadowOf(AppActivity.textToSpeech).isStopped());
    }

    @Test
    public void shareSendsTheGamePngThroughTheProvider() throws Exception {
        // The PNG must exist before the share, since the share sheet sends that file.
        Bitmap picture = Game.writePng();
        AppActivity activity = Game.launch().get();

        AppActivity.Open_Share_Sheet();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        // This flag gives the receiving app read access to the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.quavefen.PrincessToothDentistSurgery.provider", stream.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            // The bytes served through the provider must decode to the same picture that was
            // written.
            assertTrue(picture.sameAs(BitmapFactory.decodeStream(in)));
        }

        Game.PNG.delete();
        AppActivity.Open_Share_Sheet();
        // With no PNG, the share starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bothSavesWriteATimestampedCopyAndAMediaStoreEntry() throws Exception {
        Bitmap picture = Game.writePng();
        AppActivity activity = Game.launch().get();
        // Both saves write into this folder under external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), "PrincessToothDentistSurgery");

        AppActivity.SaveImageToGallery("saved");
        assertSaved(picture, folder, activity, 1);
        // The second save method must also write one timestamped copy and add its own MediaStore
        // entry and toast.
        AppActivity.SaveImageAndroidJNI(false);
        assertSaved(picture, folder, activity, 2);
    }

    private static void assertSaved(Bitmap picture, File folder, AppActivity activity, int saves) {
        File[] files = folder.listFiles();
        // Exactly one file is expected, since the previous save's copy was deleted below.
        assertEquals(1, files.length);
        // The file name is the app name followed by a timestamp of eight digits, an underscore and
        // six digits.
        assertTrue(files[0].getName().matches("PrincessToothDentistSurgery\\d{8}_\\d{6}\\.png"));
        // The copy must decode to the very pixels that were written.
        assertTrue(picture.sameAs(BitmapFactory.decodeFile(files[0].getPath())));
        files[0].delete();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Inserts and toasts are counted across the whole test, so saves is how many have happened
        // so far, and the latest insert is the one checked.
        assertEquals(saves, resolver.getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(saves - 1).getUri());
        assertEquals(saves, ShadowToast.shownToastCount());
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
    }
}
