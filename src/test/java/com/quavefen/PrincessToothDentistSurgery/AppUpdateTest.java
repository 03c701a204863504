/*
 * Robolectric tests of AppActivity's in-app update handling, run against the store offer set
 * through AppUpdateManager.offer. An offered update starts the update flow with request code 530
 * when the activity is set up. In the flexible case an "Update Downloaded!" dialog follows, after
 * which a new launch starts no flow. The immediate case restarts the flow on every resume, and a
 * cancelled flow drops the download listener.
 */
package com.quavefen.PrincessToothDentistSurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.google.android.play.core.appupdate.AppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * Returns the last update flow started from this activity, or null if none was started.
     */
    private static ShadowActivity.IntentSenderRequest flow(ActivityController<AppActivity> controller) {
        return shadowOf(controller.get()).getLastIntentSenderRequest();
    }

    @Test
    public void noUpdateOfferedStartsNoFlow() {
        ActivityController<AppActivity> controller = Game.launch();
        // A resume checks again, and with nothing offered it still starts nothing.
        controller.pause().resume();
        Game.idle();
        assertNull(flow(controller));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void flexibleUpdateDownloadsAndItsDialogInstallsIt() {
        AppUpdateManager.offer(2, true, true);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(530, flow(controller).requestCode);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Downloaded!", shadowOf(dialog).getTitle().toString());
        // The positive button is clicked and its work is run by idling; a fresh launch afterwards
        // must find no update to start.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Game.idle();

        ActivityController<AppActivity> relaunched = Robolectric.buildActivity(AppActivity.class).setup();
        assertNull(flow(relaunched));
    }

    @Test
    public void immediateUpdateStartsAgainOnResumeWhileInProgress() {
        AppUpdateManager.offer(2, false, true);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        ShadowActivity.IntentSenderRequest first = flow(controller);
        assertEquals(530, first.requestCode);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        controller.pause().resume();
        Game.idle();
        // A new request object shows that the flow was started again, not left over from the
        // first.
        assertNotSame(first, flow(controller));
        assertEquals(530, flow(controller).requestCode);
    }

    @Test
    public void cancelledFlowUnregistersTheListener() {
        AppUpdateManager.offer(2, true, true);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create().start().resume();
        // Stepping one main-looper task at a time stops as soon as the flow exists, so the cancel
        // arrives before the rest of the queue runs.
        while (flow(controller) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        controller.get().onActivityResult(530, Activity.RESULT_CANCELED, null);
        Game.idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
