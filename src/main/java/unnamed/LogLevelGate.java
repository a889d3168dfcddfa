package unnamed;

import android.util.Log;

/** Lowest level that AppLog prints: verbose in a debuggable build, info otherwise. */
public class LogLevelGate {
    public boolean isEnabled(int level) {
        return level >= (DebugConfig.isDebug() ? Log.VERBOSE : Log.INFO);
    }

    public boolean isInfoEnabled() {
        return isEnabled(Log.INFO);
    }

    public boolean isDebugEnabled() {
        return isEnabled(Log.DEBUG);
    }
}
