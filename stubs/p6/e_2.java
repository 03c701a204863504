/*
 * Stand-in for Play's task library under its shrunk names (Task here): a task that already holds
 * its result and hands it to each success listener on the main thread.
 */
package p6;

import android.os.Handler;
import android.os.Looper;

public final class e_2<T> {
    private final T result;

    public e_2(T result) {
        this.result = result;
    }

    public e_2<T> d(c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(result));
        return this;
    }
}
