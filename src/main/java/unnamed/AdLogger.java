package unnamed;

import android.util.Log;

/**
 * 描述: 日志工具，可全局开关
 *
 */
public class AdLogger {

    private static String defaultTag = StringDecoder.decode("");
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        AdLogger.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setDefaultTag(String tag) {
        AdLogger.defaultTag = tag;
    }

    public static void logVerbose(String content) {
        logVerbose(defaultTag, content);
    }

    public static void logVerbose(String tag, String content) {
        if (enabled) {
            if (content == null) {
                return;
            }

            Log.v(tag, content);
        }
    }

    public static void logDebug(String content) {
        logDebug(defaultTag, content);
    }

    public static void logDebug(String tag, String content) {
        if (enabled) {
            if (content == null) {
                return;
            }

            Log.d(tag, content);
        }
    }

    public static void logError(String content) {
        logError(defaultTag, content);
    }

    public static void logError(String tag, String content) {
        if (enabled) {
            if (content == null) {
                return;
            }
            Log.e(tag, content);
        }
    }

}
