/*
 * Robolectric tests of AppActivity.showMore, which checks the network on a new thread and then
 * opens MoreAppsDialogBox. One test follows the page from its first load through reuse and Close.
 * The other shows that with no network nothing is built.
 */
package com.quavefen.PrincessToothDentistSurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /** Calls showMore() as the game does, and waits for its network check. */
    private static void showMore() throws InterruptedException {
        // Threads that existed before the call are ignored. Only new ones with the default Thread-
        // name, like the network check's, are awaited, each for up to five seconds.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        AppActivity.showMore();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(5000);
            }
        }
        // Idling then runs the dialog work that the thread posted to the UI thread.
        Game.idle();
    }

    private static void disconnect(Context context) {
        // A null active network makes checkInternet report false.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void moreAppsShowsThePageOnceAndAgainAfterClose() throws Exception {
        AppActivity activity = Game.launch().get();
        showMore();
        Dialog dialog = AppActivity.moreAppsDialogBox.dialog;
        LinearLayout layout = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        WebView page = (WebView) layout.getChildAt(0);
        assertEquals(activity.getString(R.string.more_apps_url), shadowOf(page).getLastLoadedUrl());
        // Until the page finishes, only the loading dialog is up. The more-apps flag that makes
        // AppOpenManager skip one start is already set.
        assertTrue(CheckNetConnection.loading.isShowing());
        assertTrue(activity.getSharedPreferences("isOpenAdmoreapp", Context.MODE_PRIVATE).getBoolean("isOpenAdmoreapp", false));

        // The page finishing is driven by calling the client's onPageFinished directly.
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        assertTrue(dialog.isShowing());
        assertFalse(CheckNetConnection.loading.isShowing());

        showMore();
        assertSame(dialog, AppActivity.moreAppsDialogBox.dialog);
        assertTrue(dialog.isShowing());

        layout.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        disconnect(activity);
        // With the dialog already built, a later showMore still shows it, even offline.
        showMore();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void withoutNetworkMoreAppsShowsNothing() throws Exception {
        disconnect(Game.launch().get());
        showMore();
        assertNull(AppActivity.moreAppsDialogBox.dialog);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
