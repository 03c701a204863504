/*
 * Stand-in for Play's in-app update library (AppUpdateManager), and for the Play Store behind it.
 * The store offers an update only when offer() has named a version code above the app's own (none
 * by default), with the update types that offer() allows (both by default). A flexible flow
 * downloads in the next step of the main thread and then tells each registered listener install
 * status 11; an immediate flow stays in progress. completeUpdate() installs the update, after which
 * none is offered.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public final class AppUpdateManager {
    private static int offeredVersionCode;
    private static boolean flexibleAllowed = true;
    private static boolean immediateAllowed = true;
    private static boolean downloaded;
    private static boolean inProgress;

    private final Context context;
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    AppUpdateManager(Context context) {
        this.context = context;
    }

    /** Sets what the store offers from now on: a version code (0 for none) and the allowed types. */
    public static void offer(int versionCode, boolean flexible, boolean immediate) {
        offeredVersionCode = versionCode;
        flexibleAllowed = flexible;
        immediateAllowed = immediate;
        downloaded = false;
        inProgress = false;
    }

    /** Asks the store about an update. */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        int availability = offeredVersionCode > ownVersionCode() ? (inProgress ? 3 : 2) : 1;
        return Tasks.forResult(
                new AppUpdateInfo(availability, downloaded ? 11 : 0, flexibleAllowed, immediateAllowed));
    }

    private long ownVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return Long.MAX_VALUE;
        }
    }

    /** Starts the flow of type 0 (flexible) or 1 (immediate); false when that type is not allowed. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity,
            int requestCode)
            throws IntentSender.SendIntentException {
        if (!info.isUpdateTypeAllowed(type)) {
            return false;
        }
        Intent storePage = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        PendingIntent flow = PendingIntent.getActivity(activity, requestCode, storePage,
                PendingIntent.FLAG_IMMUTABLE);
        // Opens the app's store page, unlike the library, which shows Play's own update dialog.
        activity.startIntentSenderForResult(flow.getIntentSender(), requestCode, null, 0, 0, 0);
        if (type == 1) {
            inProgress = true;
        } else {
            // The flexible flow jumps straight to status 11, with no pending or downloading states
            // and no user consent. The library reports progress as the download runs.
            new Handler(Looper.getMainLooper()).post(() -> {
                downloaded = true;
                for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
                    listener.onStateUpdate(new InstallState(11));
                }
            });
        }
        return true;
    }

    /** Installs the downloaded (or immediate) update. */
    public void completeUpdate() {
        // This only clears the offer. The library's completeUpdate restarts the app to install the
        // update and returns a Task.
        if (downloaded || inProgress) {
            offeredVersionCode = 0;
            downloaded = false;
            inProgress = false;
        }
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }
}
