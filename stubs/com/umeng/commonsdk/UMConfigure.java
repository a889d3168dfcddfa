// Stand-in for the Umeng common SDK's configuration entry (not served by any registry): it keeps the log switch.
package com.umeng.commonsdk;

public class UMConfigure {
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
