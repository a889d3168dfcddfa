package unnamed;

/** Whether an activity of the app has been started. */
public class ForegroundState {
    private static volatile boolean foreground;

    public static void setForeground(boolean value) {
        foreground = value;
    }
}
