package unnamed;

/** Keeps the wake-up switch. */
public class SwitchManager {
    private static final String KEY_WAKEUP = "wakeup_enabled";

    public static void setEnabled(boolean enabled, Runnable onSaved) {
        MmkvStore.putBoolean(KEY_WAKEUP, enabled);
        if (onSaved != null) {
            onSaved.run();
        }
    }
}
