package unnamed;

/** Values the utilities look up once per process: the pid, the first-install time and the gesture-navigation flag. */
public class PrefsCache {
    public static Integer processId;
    private static Long installTime;
    private static boolean pendingFlag;

    public static Long getInstallTime() {
        return installTime;
    }

    public static void setInstallTime(Long time) {
        installTime = time;
    }

    public static void setPendingFlag(boolean flag) {
        pendingFlag = flag;
    }

    public static boolean hasPendingFlag() {
        return pendingFlag;
    }

    public static boolean isFlagSet() {
        return pendingFlag;
    }
}
