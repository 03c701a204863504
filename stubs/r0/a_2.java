/*
 * Stand-in for androidx.multidex's MultiDex under its shrunk name: on Android 5 and later the
 * runtime loads every dex file itself, so installing has nothing left to do.
 */
package r0;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static void l(Context context) {
    }
}
