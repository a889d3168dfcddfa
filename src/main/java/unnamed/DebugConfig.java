package unnamed;

/** Whether this is a debug build. */
public class DebugConfig {
    public static boolean isDebug() {
        return AppEnvironment.isDebug();
    }
}
