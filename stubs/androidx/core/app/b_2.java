/*
 * Stand-in for androidx.core's ActivityCompat under its shrunk name: the permission request, done
 * with the framework.
 */
package androidx.core.app;

import android.app.Activity;

public final class b_2 {
    private b_2() {
    }

    /** Asks for the permissions; the answer reaches the activity's onRequestPermissionsResult. */
    public static void o(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
