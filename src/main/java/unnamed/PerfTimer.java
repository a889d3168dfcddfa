/*
 * Measures elapsed wall-clock time from a static start stamp, or from a separate second stamp, and
 * reports it as a tracking event plus a log line. Each report method does nothing unless the
 * shared enabled flag is set. Starting either timer sets the flag and stopTiming clears it, so
 * after a stop no report fires until a start is called again. All state is static and shared by
 * every caller.
 */
package unnamed;

/**
 * 耗时统计
 */
public class PerfTimer {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Both timers share the enabled flag, so calling only startSecondTiming also enables the
     * reports that measure from this stamp.
     */
    private static long startTime = 0;
    private static boolean enabled = false;

    /**
     * Calling again restarts the measurement from the current time.
     */
    public static void startTiming(){
        startTime = System.currentTimeMillis();
        enabled = true;
    }

    public static void stopTiming(){
        enabled = false;
    }

    public static void reportWithNetworkState(boolean networkConnected) {
        if (enabled) {
            // Milliseconds since startTiming; for example, a start at 1000 and a report at 3500
            // gives 2500.
            long time = System.currentTimeMillis() - startTime;
            // Silent mode chooses between two fixed labels for the last event argument.
            boolean silent = SilentModeChecker.isSilentMode();

            AppEventTracker.track(StringDecoder.decode(""), StringDecoder.decode(networkConnected ? "" : ""), time,
                    StringDecoder.decode(silent ? "" : ""));
            // The elapsed milliseconds fill the format string for the log and report line.
            LogReporter.logAndReport(TAG, String.format(StringDecoder.decode(""), time));
        }
    }

    private static long secondStartTime = 0;

    public static void startSecondTiming(){
        secondStartTime = System.currentTimeMillis();
        enabled = true;
    }

    public static void reportSecondStep(boolean networkConnected) {
        if (enabled) {
            // Measured from the second stamp, independent of startTime.
            long time = System.currentTimeMillis() - secondStartTime;

            AppEventTracker.track(StringDecoder.decode(""), StringDecoder.decode(networkConnected ? "" : ""), time, "");
            LogReporter.logAndReport(TAG, String.format(StringDecoder.decode(""), time));
        }
    }

    public static void reportElapsed(boolean networkConnected) {
        if (enabled) {
            long time = System.currentTimeMillis() - startTime;

            AppEventTracker.track(StringDecoder.decode(""), StringDecoder.decode(networkConnected ? "" : ""), time, "");
            LogReporter.logAndReport(TAG, String.format(StringDecoder.decode(""), time));
        }
    }

    public static void reportElapsedWithNetwork(boolean networkConnected) {
        if (enabled) {
            long time = System.currentTimeMillis() - startTime;
            boolean silent = SilentModeChecker.isSilentMode();

            AppEventTracker.track(StringDecoder.decode(""), StringDecoder.decode(networkConnected ? "" : ""), time,
                    StringDecoder.decode(silent ? "" : ""));
            LogReporter.logAndReport(TAG, String.format(StringDecoder.decode(""), time));
        }
    }

    public static void reportElapsedDefault() {
        if (enabled) {
            long time = System.currentTimeMillis() - startTime;
            boolean silent = SilentModeChecker.isSilentMode();

            // This variant sends an empty network label instead of one chosen by connectivity.
            AppEventTracker.track(StringDecoder.decode(""), "", time,
                    StringDecoder.decode(silent ? "" : ""));
            LogReporter.logAndReport(TAG, String.format(StringDecoder.decode(""), time));
        }
    }

    public static void reportElapsedNetworkFlag(boolean networkConnected) {
        if (enabled) {
            long time = System.currentTimeMillis() - startTime;
            boolean silent = SilentModeChecker.isSilentMode();

            AppEventTracker.track(StringDecoder.decode(""), StringDecoder.decode(networkConnected ? "" : ""), time,
                    StringDecoder.decode(silent ? "" : ""));
            LogReporter.logAndReport(TAG, String.format(StringDecoder.decode(""), time));
        }
    }

}
