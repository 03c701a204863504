/*
 * Hosts the game engine activity and gives public static entry points for ads, the more-apps
 * dialog, text-to-speech, image saving and sharing, storage permissions and in-app updates.
 * onCreate stores the instance in `me`, reads build flags from resources, and resets several
 * preference keys so each launch starts with cleared ad and dialog flags. It also schedules a
 * daily broadcast, builds the ad managers and the speech engine, and starts the update check.
 * Every static method reaches the activity, managers or speech engine through static fields set in
 * onCreate, so they need onCreate to have run on a task-root instance first. The update path runs
 * from checkForAppUpdate through onResume and onActivityResult, and onDestroy removes the install
 * listener.
 */
package com.quavefen.PrincessToothDentistSurgery;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.multidex.MultiDex;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate from the application context; the image methods build the internal file path
     * and the FileProvider authority from it, so it is null until onCreate has passed the
     * task-root check.
     */
    public static String AppPackageName;

    /**
     * Assigned once in onCreate and not read elsewhere in this class.
     */
    public static FirebaseAnalytics firebaseAnalytics;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int EXTERNAL_STORAGE_PERMISSION_CONSTANT = 100;
    /**
     * Has the same value, 100, as EXTERNAL_STORAGE_PERMISSION_CONSTANT; only this constant is
     * passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int SAVE_IMAGE_REQUEST_CODE = 100;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * These static flags are filled from boolean, integer and string resources in onCreate, so
     * they carry build-time configuration rather than runtime state.
     */
    private static boolean isTestMode;
    private static int isFamilyTag;
    private static int isAgeOfConsent;
    private static String ageTag;
    private static boolean iskids;
    private static boolean BannerPosition;
    private static int AppOrientation;
    private static boolean isRewardedAds;
    private boolean isAdaptiveBanner;
    /**
     * Instance fields, so each new activity object starts with both null; the repeating alarm
     * itself lives in the system and outlasts the activity.
     */
    AlarmManager alarmManager;
    PendingIntent pendingIntent;
    /**
     * The instance that every static method works through; it is assigned only when the activity
     * is the task root, so a stacked second launch leaves it pointing at the first instance.
     */
    static AppActivity me;
    /**
     * Set true in onStart and onResume and false in onPause; onStop leaves it unchanged.
     */
    public static boolean isAppinforeground;
    /**
     * The manager fields are rebuilt on each task-root onCreate, with `me` passed to their
     * constructors.
     */
    public static AppOpenManager appOpenManager;
    public static GoogleAdmobManager googleAdmobManager;
    public static AppLovinAdsManager appLovinAdsManager;
    public static MoreAppsDialogBox moreAppsDialogBox;
    OutputStream output;

    /**
     * Passed to both update flows and matched in onActivityResult, so that only update results
     * unregister the install listener.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;

    public static SharedPreferences sharedPrefs;
    public static SharedPreferences.Editor prefsEditor;

    /**
     * The preferences file that onCreate writes the package path, open-ad flags, SDK level and
     * isMoreShow into.
     */
    public static final String MY_PREFS_NAME = "Cocos2dxPrefsFile";
    public static String NotificationTitle;
    static TextToSpeech tts;

    /**
     * Reports only the cached flag and never queries the system, so it is false until
     * RequestPermission, getPermissionToSaveImage or the permission result callback has set it.
     */
    public static boolean isPermissionGiven() {
        Log.d("BabyTablet", "value of permission" + isPermissionGranted);
        return isPermissionGranted;
    }

    /**
     * Returns the same split that getPermissionToSaveImage and onRequestPermissionsResult use: the
     * media-images set on API 33 and up, the read/write pair below.
     */
    public static String[] permissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return storge_permissions_33;
        } else {
            return storge_permissions;
        }
    }

    /**
     * Written in three places: RequestPermission below API 23, the second pass of
     * getPermissionToSaveImage, and onRequestPermissionsResult, which is the only place that can
     * lower it back to false.
     */
    private static boolean isPermissionGranted = false;
    /**
     * Two entries, so onRequestPermissionsResult expects exactly two results below API 33; their
     * order does not matter because both indices are checked.
     */
    public static String[] storge_permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * One entry, matching the single result the callback expects on API 33 and up.
     */
    public static String[] storge_permissions_33 = {
            Manifest.permission.READ_MEDIA_IMAGES,
    };

    private static final int REQUEST_PERMISSION_SETTING = 101;
    private SharedPreferences permissionStatus;
    /**
     * Created in onCreate; PlayTextToSpeech and StopTextToSpeech dereference it without a null
     * check, so they depend on onCreate having run.
     */
    public static TextToSpeech textToSpeech;
    private boolean sentToSettings = false;

    /**
     * QUEUE_FLUSH drops whatever is still speaking or queued, so each call replaces the previous
     * utterance rather than playing after it.
     */
    public static void PlayTextToSpeech(String message) {
        Log.d("PlayTextToSpeech", "" + message);
        Log.i("TTS", "button clicked: " + message);
        int speechStatus = textToSpeech
                .speak(message, TextToSpeech.QUEUE_FLUSH, null);

        // An ERROR result is only logged; the caller gets no signal that nothing was spoken.
        if (speechStatus == TextToSpeech.ERROR) {
            Log.e("TTS", "Error in converting Text to Speech!");
        }
    }

    /**
     * Installing MultiDex here runs before onCreate, so secondary dex classes can be loaded before
     * any other code in this activity uses them; onCreate installs it again.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }

    /**
     * stop interrupts the current utterance and discards the queue, but leaves the engine ready
     * for the next PlayTextToSpeech.
     */
    public static void StopTextToSpeech() {

        Log.d("PlayTextToSpeech", ": Stop");
        Log.i("TTS", "button clicked: " + "Stop");
        textToSpeech.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        // A launch stacked onto an existing task returns here, after super.onCreate, so the static
        // fields stay as the first instance set them while this instance keeps appUpdateManager
        // null.
        if (!isTaskRoot()) {
            return;
        }
        me = this;
        MultiDex.install(this);

        isTestMode = getContext().getResources().getBoolean(R.bool.isTestMode);
        isFamilyTag = getContext().getResources().getInteger(R.integer.isFamilyTag);
        isAgeOfConsent = getContext().getResources().getInteger(R.integer.isAgeOfConsent);
        ageTag = getContext().getResources().getString(R.string.ageTag);
        iskids = getContext().getResources().getBoolean(R.bool.iskids);
        isRewardedAds = getContext().getResources().getBoolean(R.bool.isRewardedAds);
        BannerPosition = getContext().getResources().getBoolean(R.bool.bannerPosTop);
        AppOrientation = getContext().getResources().getInteger(R.integer.AppOrientation);
        isAdaptiveBanner = getContext().getResources().getBoolean(R.bool.isAdaptiveBanner);

        // Uses `me`, which was assigned just above; everything after this line may rely on it.
        AppPackageName = me.getApplicationContext().getPackageName();
        Log.d("AppPackageName", "===" + AppPackageName);
        // Turns the package name into a path form, for example
        // "com.quavefen.PrincessToothDentistSurgery" becomes
        // "com/quavefen/PrincessToothDentistSurgery".
        String package_name = AppPackageName.replace(".", "/");

        // Stores the slash-separated form under PackageNameCocos in the shared preferences file.
        SharedPreferences.Editor PackageNameCocos = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        PackageNameCocos.putString("PackageNameCocos", package_name);
        PackageNameCocos.apply();

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // openAdShow copies the isOpenAd resource, and isOpenAdOpen is forced to false on every
        // launch.
        SharedPreferences.Editor openAdShow = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        openAdShow.putBoolean("openAdShow", getResources().getBoolean(R.bool.isOpenAd));
        openAdShow.putBoolean("isOpenAdOpen", false);
        openAdShow.apply();

        // Within one editor a put after a remove of the same key wins, so the key ends as false
        // rather than absent.
        SharedPreferences.Editor isInterRewardAdOpen = getSharedPreferences("isInterRewardAdOpen", MODE_PRIVATE).edit();
        isInterRewardAdOpen.remove("adOpenBool");
        isInterRewardAdOpen.putBoolean("adOpenBool", false);
        isInterRewardAdOpen.apply();

        // Same pattern; showMore later sets this key to true each time it shows the dialog.
        SharedPreferences.Editor isOpenAdmoreapp = getSharedPreferences("isOpenAdmoreapp", MODE_PRIVATE).edit();
        isOpenAdmoreapp.remove("isOpenAdmoreapp");
        isOpenAdmoreapp.putBoolean("isOpenAdmoreapp", false);
        isOpenAdmoreapp.apply();

        // Removing isopen makes showMore read its default of false, so the first call after a
        // launch always tries to show the dialog.
        SharedPreferences.Editor ismoreopen = me.getSharedPreferences("ismoreopen", MODE_PRIVATE).edit();
        ismoreopen.remove("isopen");
        ismoreopen.apply();

        // AllowApplovin, scaleRate and viewScale are removed so they stay absent until something
        // writes them again during this run.
        SharedPreferences.Editor AllowApplovin = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        AllowApplovin.remove("AllowApplovin");
        AllowApplovin.apply();

        SharedPreferences.Editor scaleRate = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        scaleRate.remove("scaleRate");
        scaleRate.apply();

        SharedPreferences.Editor viewScale = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        viewScale.remove("viewScale");
        viewScale.apply();



        // This editor is reused after its first apply, and the second apply writes the new value:
        // kids builds copy the isMoreShow resource, while all other builds store true.
        SharedPreferences.Editor isMoreShow = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        isMoreShow.remove("isMoreShow");
        isMoreShow.apply();

        if (getResources().getBoolean(R.bool.iskids)) {
            isMoreShow.putBoolean("isMoreShow", getResources().getBoolean(R.bool.isMoreShow));
        } else {
            isMoreShow.putBoolean("isMoreShow", true);
        }

        isMoreShow.apply();


        // Records the device API level, for example 33 on Android 13.
        SharedPreferences.Editor sdkVersionPref = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        sdkVersionPref.putInt("sdkVersion", Build.VERSION.SDK_INT);
        sdkVersionPref.apply();


        // The app name becomes NotificationTitle.
        NotificationTitle = getContext().getResources().getString(R.string.app_name);

        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and an explicit intent to AlaramReceiver identify this PendingIntent, so
        // every launch produces one equal to the last; FLAG_IMMUTABLE is required when targeting
        // API 31 and up.
        pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlaramReceiver.class),
                PendingIntent.FLAG_IMMUTABLE);
        // Scheduling with an equal PendingIntent replaces the existing alarm, so repeated launches
        // keep a single alarm. Each launch moves the first firing to about one day after the
        // latest launch, with later firings roughly daily and batched by the system; RTC_WAKEUP
        // wakes the device.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);

        googleAdmobManager = new GoogleAdmobManager(me);
        appOpenManager = new AppOpenManager(me);
        appLovinAdsManager = new AppLovinAdsManager(me);
        moreAppsDialogBox = new MoreAppsDialogBox();

        getSharedPreferences("ismoreopen", MODE_PRIVATE);

        // A re-created activity replaces the engine, so the previous one is released first.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        // Initialization is asynchronous: onInit runs later, and a PlayTextToSpeech call before
        // then goes to an engine that is not ready.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // A missing or unsupported US English voice is only logged; the engine stays
                    // in place with whatever language it has.
                    int result = textToSpeech.setLanguage(Locale.US);

                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                }
            }
        });

        // Runs last, after `me` and the managers exist.
        checkForAppUpdate();
        me.getResources().getBoolean(R.bool.isPhotoSave);
    }

    /**
     * Runs on the UI thread. A loaded Google rewarded ad is shown first; otherwise
     * cacheRewardedVideoAd is called and the AppLovin manager either displays its ready video or
     * caches one. A call with nothing ready therefore shows nothing and only starts loading.
     */
    public static void ShowRewardedVideo() {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (googleAdmobManager.isRewardedVideoAdLoaded()) {
                    googleAdmobManager.ShowRewardedVideo(me);
                } else {
                    googleAdmobManager.cacheRewardedVideoAd(me);
                    if (appLovinAdsManager.isApplovinRewardVideoReady()) {
                        appLovinAdsManager.displayApplovinRewardVideo();
                    } else {
                        appLovinAdsManager.CacheApplovinRewardVideo();
                    }
                }
            }
        });
    }

    /**
     * Does nothing while the more-apps dialog is open: "isopen" is set below and cleared when the
     * dialog is closed (and by onCreate), so a later call shows the hidden dialog again.
     */
    public static void showMore() {

        Log.d("moregames", "moregames showmore");

        try {
            SharedPreferences moreApp = me.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);

            boolean isopen = moreApp.getBoolean("isopen", false);
            Log.d("ChkInternet", "run: " + isopen);

            if (!isopen) {
                Log.d("packagename", "moreappcheck condition");
                try {
                    // A dialog that already exists but is hidden is shown again on the UI thread,
                    // and isOpenAdmoreapp is set to true before that.
                    if (moreAppsDialogBox.dialog != null && !moreAppsDialogBox.dialog.isShowing()) {
                        SharedPreferences prefs2 = getContext().getSharedPreferences("isOpenAdmoreapp", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs2.edit();
                        editor.putBoolean("isOpenAdmoreapp", true);
                        editor.apply();
                        me.runOnUiThread(new Runnable() {
                            public void run() {
                                moreAppsDialogBox.dialog.dismiss();
                                moreAppsDialogBox.dialog.show();
                            }
                        });
                    } else {
                        // With no dialog yet, or one already showing, the connectivity check runs
                        // on a new background thread. isopen is written only after
                        // showMoreAppDialog returns, so a second call made during that time can
                        // start another thread.
                        new Thread(new Runnable() {
                            public void run() {
                                if ((CheckNetConnection.checkInternet(getContext()))) {

                                    SharedPreferences prefs2 = getContext().getSharedPreferences("isOpenAdmoreapp", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs2.edit();
                                    editor.putBoolean("isOpenAdmoreapp", true);
                                    editor.apply();

                                    moreAppsDialogBox.showMoreAppDialog(me);

                                    SharedPreferences mAppOpenAdmoreApp = me.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor appopencheckinmoreapp = mAppOpenAdmoreApp.edit();
                                    appopencheckinmoreapp.putBoolean("isopen", true);
                                    appopencheckinmoreapp.apply();
                                } else {
                                    // Without a connection, an existing dialog and
                                    // CheckNetConnection.loading are both dismissed; with no
                                    // dialog, nothing happens.
                                    if (moreAppsDialogBox.dialog != null) {
                                        moreAppsDialogBox.dialog.dismiss();
                                        CheckNetConnection.loading.dismiss();
                                    }
                                }
                            }
                        }).start();
                    }
                } catch (Exception e) {
                    // Any exception is logged and the call simply ends; the outer catch also
                    // covers a null `me` when getSharedPreferences is called.
                    Log.d("packagename", "MoreApps Exception" + e);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Same order as ShowRewardedVideo: a loaded Google interstitial first, otherwise cache it and
     * fall back to AppLovin's, which is shown if loaded or else cached.
     */
    public static void showInterstitial() {

        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (googleAdmobManager.isInterstitialLoaded()) {
                    googleAdmobManager.showInterstitial(me);
                } else {
                    googleAdmobManager.CacheAdMobInterstitial(me);
                    if (appLovinAdsManager.isApplovinInterstitialLoaded()) {
                        appLovinAdsManager.showApplovinInterstitial();
                    } else {
                        appLovinAdsManager.cacheApplovinInterstitial();
                    }
                }
            }
        });
    }

    /**
     * Reads a fixed PNG from the internal files directory, for example
     * "/data/data/<package>/files/PrincessToothDentistSurgery.png". It writes one copy under the
     * public Pictures folder and another into the cache directory, then shares the cache copy.
     */
    public static void Open_Share_Sheet() {
        String packageName = AppPackageName;
        String filename = "PrincessToothDentistSurgery";
        // The constant contains no spaces, so this replace leaves it unchanged.
        filename = filename.replace(" ", "");

        String path = "/data/data/" + packageName + "/files/" + "PrincessToothDentistSurgery" + ".png";
        System.out.println("Path to check --" + path);
        Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath());


        Environment.getExternalStorageDirectory();
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/" + filename);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        File file = new File(myDir, "PrincessToothDentistSurgery" + ".png");
        System.out.println("Path to check dir --" + myDir);
        // try-with-resources closes the stream; a failed write is only logged and sharing still
        // goes ahead.
        try (OutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String imagePath = file.getPath();
        System.out.println("imagepath --" + imagePath);
        try {
            // The cache copy is the one shared, and it is overwritten on each call.
            // FileProvider.getUriForFile needs a provider declared with authority
            // "<package>.provider" and a path that covers the cache directory, otherwise it throws
            // and the outer catch logs the error.
            File cachePath = new File(Cocos2dxActivity.getContext().getCacheDir(), "PrincessToothDentistSurgery" + ".png");
            try (FileOutputStream stream = new FileOutputStream(cachePath)) { // overwrites this image every time
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            }
            file.setReadable(true, false);
            Uri URI = FileProvider.getUriForFile(me, packageName + ".provider", cachePath);
            Intent i = new Intent(Intent.ACTION_SEND);
            // setFlags replaces all flags, so it must come before addFlags; in the other order the
            // read grant on the content URI would be lost.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra(Intent.EXTRA_TEXT, me.getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_STREAM, URI);
            i.setType("image/png");
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Log.d("AppActivity", "Sharing image");
            me.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AppActivity", "error is" + e);
        }
    }

    /**
     * Writes a timestamped copy of the same internal PNG to a folder at the root of external
     * storage, then inserts the bitmap into MediaStore. A toast follows only when that insert
     * succeeds.
     */
    public static void SaveImageToGallery(String message) {
        try {
            Log.v("main", "made it to method writeElement");
            String packageName = AppPackageName;
            me.getResources().getString(R.string.app_name).replace(" ", "");

            String path = "/data/data/" + packageName + "/files/" + "PrincessToothDentistSurgery" + ".png";
            System.out.println("Path to check --" + path);
            Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath());


            File Root = Environment.getExternalStorageDirectory();
            File myDir = new File(Root.getAbsolutePath() + "/" + "PrincessToothDentistSurgery" + "/");

            myDir.mkdirs();
            // The pattern gives 8 date digits, an underscore and 6 time digits, so names differ
            // per second and two saves within one second write to the same file.
            String fileName = "PrincessToothDentistSurgery" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
            File file = new File(myDir, fileName);
            System.out.println("Path to check dir --" + myDir);
            // A failed file write is only logged; the MediaStore insert below still runs, and the
            // toast shows only when that insert made an entry.
            try (OutputStream outputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // insertImage stores its own copy in the media library with the given title and
            // description, independent of the file written above, and returns null on failure.
            if (MediaStore.Images.Media.insertImage(me.getContentResolver(), bitmap, "PrincessToothDentistSurgery", "PrincessToothDentistSurgery") == null) {
                return;
            }
            // The toast is posted to the UI thread.
            me.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(me, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as SaveImageToGallery, with the folder, file prefix and MediaStore
     * title all taken from the filename variable.
     */
    public static void SaveImageAndroidJNI(boolean isInClassRoom) {

        try {
            Log.v("main", "made it to method writeElement");
            String packageName = AppPackageName;
            String filename = "PrincessToothDentistSurgery";
            filename = filename.replace(" ", "");

            String path = "/data/data/" + packageName + "/files/" + filename + ".png";
            System.out.println("Path to check --" + path);
            Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath());


            File Root = Environment.getExternalStorageDirectory();
            File myDir = new File(Root.getAbsolutePath() + "/" + filename + "/");

            myDir.mkdirs();
            String fileName = filename + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
            File file = new File(myDir, fileName);
            System.out.println("Path to check dir --" + myDir);
            try (OutputStream outputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null result returns before the toast, as in SaveImageToGallery.
            if (MediaStore.Images.Media.insertImage(me.getContentResolver(), bitmap, filename, filename) == null) {
                return;
            }
            me.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(me, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runtime permissions start at API 23; below it they are granted at install, so the flag is
     * set directly without asking.
     */
    public static void RequestPermission() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("BabyTablet", "Permission requested");
            me.getPermissionToSaveImage();
        } else {
            isPermissionGranted = true;
        }
    }


    /**
     * Makes two passes over the set chosen for the API level. The first requests the whole set if
     * any entry is missing, and the second raises the flag if any entry is already granted.
     * requestPermissions is asynchronous, so the second pass sees the state from before the user
     * answers. For example, on API 30 with read granted and write denied, both are requested and
     * the flag still becomes true here, until the callback rewrites it.
     */
    public void getPermissionToSaveImage() {
        Log.d("BabyTablet", "Permission to save image");
        int permission = 0;
        //for android 13 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Requests the whole set as soon as one permission is missing, so at most one request
            // is made per call, always with SAVE_IMAGE_REQUEST_CODE.
            while (permission < storge_permissions_33.length) {
                if (ContextCompat.checkSelfPermission(this, storge_permissions_33[permission]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, storge_permissions_33, SAVE_IMAGE_REQUEST_CODE);
                    break;
                }
                permission++;
            }
        }
        // for android 12 and below
        else {
            while (permission < storge_permissions.length) {
                if (ContextCompat.checkSelfPermission(this, storge_permissions[permission]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, storge_permissions, SAVE_IMAGE_REQUEST_CODE);
                    break;
                }
                permission++;
            }
        }
        // Resets the index for the second pass, which only checks and never requests.
        permission = 0;
        //for android 13 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Stops at the first granted entry; a set with no granted entries leaves the flag
            // unchanged rather than setting it to false.
            while (permission < storge_permissions_33.length) {
                if (ContextCompat.checkSelfPermission(this, storge_permissions_33[permission]) == PackageManager.PERMISSION_GRANTED) {
                    Log.d("BabyTablet", "Permission Granted Enjoy");
                    isPermissionGranted = true;
                    break;
                }
                permission++;
            }
        } else {
            while (permission < storge_permissions.length) {
                if (ContextCompat.checkSelfPermission(this, storge_permissions[permission]) == PackageManager.PERMISSION_GRANTED) {
                    Log.d("BabyTablet", "Permission Granted Enjoy");
                    isPermissionGranted = true;
                    break;
                }
                permission++;
            }
        }


    }

    /**
     * Overwrites the flag from the user's answer. For example, below API 33 an answer of [GRANTED,
     * DENIED] fails the two-result check and sets it to false, and a cancelled request with empty
     * arrays also gives false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // SAVE_IMAGE_REQUEST_CODE matches getPermissionToSaveImage, and the expected result length
        // matches the size of the set requested for the same API level: 1 on API 33 and up, 2
        // below.
        if (requestCode == SAVE_IMAGE_REQUEST_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = true;

                } else {
                    isPermissionGranted = false;
                }
                Log.d("BabyTablet", "value of permission New android " + isPermissionGranted);
            } else {
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = true;

                } else {
                    isPermissionGranted = false;
                }
                Log.d("BabyTablet", "value of permission Old android " + isPermissionGranted);

            }

        }
    }

    /**
     * Defers entirely to the engine activity's default handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause, so the flag is already false while the engine pauses.
        isAppinforeground = false;
        super.onPause();

    }

    @Override
    public void onResume() {
        // Set before super.onResume, so anything reacting during the engine's resume already sees
        // true.
        isAppinforeground = true;
        super.onResume();
        // A duplicate launch returns from onCreate before checkForAppUpdate, so it has no manager.
        if (appUpdateManager != null) {
            checkNewAppVersionState();
        }
    }

    @Override
    public void onStart() {
        isAppinforeground = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy; the helper checks both fields, so an instance whose manager
        // or listener was never created passes through.
        unregisterInstallStateUpdListener();
        Log.d("DestroyClick", "onDestroy: ");
        super.onDestroy();
    }

    public static int NotificationCntr;

    /**
     * Runs on each resume of an instance that has a manager, and the callback arrives
     * asynchronously. A flexible download that finished while the app was away prompts again here,
     * even after the dialog was previously declined.
     */
    private void checkNewAppVersionState() {
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            //FLEXIBLE:
                            // If the update is downloaded but not installed,
                            // notify the user to complete the update.
                            if (appUpdateInfo.installStatus() == 11 /*DOWNLOADED*/) {
                                popupSnackbarForCompleteUpdateAndUnregister();
                            }

                            //IMMEDIATE:
                            if (appUpdateInfo.updateAvailability() == 3 /*DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS*/) {
                                // If an in-app update is already running, resume the update.
                                startAppUpdateImmediate(appUpdateInfo);
                            }
                        });
    }

    /**
     * A failure to start the immediate flow is only logged, and no listener is touched because
     * this path never registers one.
     */
    private void startAppUpdateImmediate(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                    1 /*IMMEDIATE*/,
                    this,
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The install listener is registered before this flow starts, so if the flow cannot start, the
     * listener is unregistered to avoid leaving it attached.
     */
    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                    0 /*FLEXIBLE*/,
                    this,
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            // If the update is canceled or fails,
            // you can request to start the update again.
            unregisterInstallStateUpdListener();
        }
    }

    /**
     * Only a non-OK update result unregisters the listener. RESULT_OK keeps it registered so that
     * the finished flexible download can still trigger the completion dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE_VERSION_UPDATE) {
            if (resultCode != RESULT_OK) { //RESULT_OK / RESULT_CANCELED / RESULT_IN_APP_UPDATE_FAILED
                Log.d("UPDATE TAG FAILED", "Update flow failed! Result code: " + resultCode);
                // If the update is canceled or fails,
                // you can request to start the update again.
                unregisterInstallStateUpdListener();
            }
        }
    }

    /**
     * Creates a new manager and listener on each call. The listener is registered only in the
     * flexible branch, and the update-info callback arrives asynchronously after onCreate returns.
     */
    private void checkForAppUpdate() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(Cocos2dxActivity.getContext());

        // Returns a task that delivers the update info.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Create a listener to track request state updates.
        installStateUpdatedListener = installState -> {
            // Show module progress, log state, or install the update.
            if (installState.installStatus() == 11 /*DOWNLOADED*/)
                // After the update is downloaded, show a notification
                // and request user confirmation to restart the app.
                popupSnackbarForCompleteUpdateAndUnregister();
        };

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(
                appUpdateInfo -> {
                    if (appUpdateInfo.updateAvailability() == 2 /*UPDATE_AVAILABLE*/) {
                        // Prefers a FLEXIBLE update.
                        if (appUpdateInfo.isUpdateTypeAllowed(0 /*FLEXIBLE*/)) {
                            // Tracks the download state.
                            appUpdateManager.registerListener(installStateUpdatedListener);

                            // start update
                            startAppUpdateFlexible(appUpdateInfo);
                        } else if (appUpdateInfo.isUpdateTypeAllowed(1 /*IMMEDIATE*/)) {
                            // Request the update.

                            // start update
                            startAppUpdateImmediate(appUpdateInfo);
                        }
                    }
                });
    }

    /**
     * Displays a dialog asking to complete the downloaded update.
     * Needed only for Flexible app update
     */
    private void popupSnackbarForCompleteUpdateAndUnregister() {
        // Builds the dialog on the engine's context. Choosing "no" just closes it, and the
        // downloaded update stays pending until completeUpdate is called.
        new AlertDialog.Builder(Cocos2dxActivity.getContext())
                .setTitle("Update Downloaded!")
                .setMessage("Update Game Now?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // completeUpdate installs the downloaded update and restarts the app.
                        appUpdateManager.completeUpdate();
                    }
                })

                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

        // Runs as soon as the dialog is shown, without waiting for a choice, so each download
        // triggers this prompt from the listener at most once.
        unregisterInstallStateUpdListener();
    }

    /**
     * Unregisters the install state listener if both it and the manager exist.
     */
    private void unregisterInstallStateUpdListener() {
        // Both fields must be set: the manager is null on a stacked launch, and the listener is
        // null until checkForAppUpdate has run.
        if (appUpdateManager != null &&
                installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }
}
