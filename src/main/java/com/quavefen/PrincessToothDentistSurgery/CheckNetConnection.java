/*
 * Reports whether the device has a connected active network, and holds the loading dialog that
 * MoreAppsDialogBox opens and later dismisses when its page finishes.
 */
package com.quavefen.PrincessToothDentistSurgery;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network check behind the more-apps page, and the "Loading..." dialog shown while that page
 * loads.
 */
public class CheckNetConnection {
    public static ProgressDialog loading;

    public static boolean checkInternet(Context context) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return network != null && network.isConnected();
    }
}
