package unnamed;

import android.content.pm.ApplicationInfo;

/** Facts about the running build. */
public class AppEnvironment {
    public static boolean isDebug() {
        return (AppContextHolder.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
