/*
 * Stand-in for androidx.core's ContextCompat under its shrunk name: the permission check, done
 * with the framework.
 */
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public final class a_2 {
    private a_2() {
    }

    /** Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
