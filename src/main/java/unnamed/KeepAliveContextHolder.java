/*
 * Keeps a single static Context for the whole process; getContext returns null until setContext
 * runs, and each call replaces the previous value.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public class KeepAliveContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        KeepAliveContextHolder.context = context;
    }
}
