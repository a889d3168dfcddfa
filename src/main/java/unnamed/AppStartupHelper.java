package unnamed;

import android.app.Application;

/** Start-up of the main process: starts the screen monitor that reports screen on, off and unlock. */
public class AppStartupHelper {
    public static void start(Application application) {
        ScreenMonitorManager.getInstance().startMonitor();
    }
}
