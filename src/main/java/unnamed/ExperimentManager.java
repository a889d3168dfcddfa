package unnamed;

/** Whether the app takes part in its experiments (A/B tests), kept in MmkvStore. */
public final class ExperimentManager {
    public static final ExperimentManager INSTANCE = new ExperimentManager();
    private static final String KEY_ENABLED = "experiment_enabled";

    private ExperimentManager() {
    }

    public void setEnabled(boolean enabled) {
        MmkvStore.putBoolean(KEY_ENABLED, enabled);
    }
}
