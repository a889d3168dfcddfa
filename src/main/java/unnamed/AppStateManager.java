package unnamed;

/** Whether the app has a started activity (foreground) or none (background). */
public class AppStateManager {
    private static volatile boolean appForeground;

    public static void setAppForeground(boolean foreground) {
        appForeground = foreground;
    }
}
