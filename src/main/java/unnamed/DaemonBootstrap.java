package unnamed;

import android.app.Application;
import android.content.Context;

/** Keep-alive daemon: tells the daemon process apart and sets a repeating alarm that keeps the wake-up job scheduled. */
public class DaemonBootstrap {
    private static final String DAEMON_PROCESS_SUFFIX = ":daemon";
    private static final int ALARM_ID = 1;
    private static final long ALARM_INTERVAL_MS = 15 * 60 * 1000;

    public static boolean isDaemonProcess(Context context) {
        return AppPackageUtils.getCurrentProcessName(context).endsWith(DAEMON_PROCESS_SUFFIX);
    }

    public static void initialize(Application application) {
        AlarmScheduler scheduler = new AlarmScheduler(application, application.getPackageName() + DAEMON_PROCESS_SUFFIX);
        scheduler.scheduleRepeatingAlarm(ALARM_ID, ALARM_INTERVAL_MS, ALARM_INTERVAL_MS, true,
                alarmId -> KeepAliveManager.scheduleKeepAlive(application));
    }
}
