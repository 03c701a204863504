/*
 * Stand-in for Play's in-app update library under its shrunk names (AppUpdateManagerFactory here);
 * the Play Store behind it is played by g6.b_2.
 */
package g6;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    /** Creates the update manager for the app of this context. */
    public static b_2 a(Context context) {
        return new b_2(context.getApplicationContext());
    }
}
