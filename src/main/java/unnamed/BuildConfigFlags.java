package unnamed;

/** Build and keep-awake flags. */
public class BuildConfigFlags {
    private static final String KEY_KEEP_AWAKE = "keep_awake";

    public static boolean isEnabled() {
        return MmkvStore.getBoolean(KEY_KEEP_AWAKE, false);
    }

    public static void setKeepAwake(boolean keepAwake) {
        MmkvStore.putBoolean(KEY_KEEP_AWAKE, keepAwake);
    }

    public static boolean isDebugBuild() {
        return AppEnvironment.isDebug();
    }
}
