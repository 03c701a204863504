/*
 * Builds, on the UI thread, a full-screen dialog with the more-apps page in a WebView above a
 * Close button, and reuses it afterwards. The first call opens the loading dialog held in
 * CheckNetConnection and shows the dialog only when the page finishes loading. Later calls show
 * the kept dialog again without reloading. Close dismisses it and writes isopen as false in the
 * ismoreopen preferences.
 */
package com.quavefen.PrincessToothDentistSurgery;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The full-screen more-apps dialog: a page of other apps in a WebView, with a Close button.
 */
public class MoreAppsDialogBox {
    /**
     * Null until the first show, and kept afterwards, even after Close.
     */
    public Dialog dialog;

    /**
     * May be called off the UI thread. Builds the dialog once and shows it when its page has
     * loaded, with "Loading..." shown until then.
     */
    public void showMoreAppDialog(final AppActivity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the dialog is already built, the kept page is shown as it is, with no
                // loading dialog and no reload.
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                CheckNetConnection.loading = ProgressDialog.show(activity, null, "Loading...");
                dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);

                Button close = new Button(activity);
                close.setText("Close");
                close.setOnClickListener(view -> {
                    dialog.dismiss();
                    activity.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE).edit()
                            .putBoolean("isopen", false).apply();
                });

                WebView page = new WebView(activity);
                page.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        CheckNetConnection.loading.dismiss();
                        dialog.show();
                    }
                });

                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                // Height 0 with weight 1 lets the page take all the height that the button leaves.
                layout.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                layout.addView(close);
                dialog.setContentView(layout);
                page.loadUrl(activity.getString(R.string.more_apps_url));
            }
        });
    }
}
