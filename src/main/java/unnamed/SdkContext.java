package unnamed;

/** The SDK's context: its configuration. */
public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();
    private final Config config = new Config();

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /** SDK configuration, kept in MMKV. */
    public static class Config {
        private static final String KEY_MOB = "sdk_channel_mob";

        public boolean isMob() {
            return MmkvStore.getBoolean(KEY_MOB, false);
        }
    }
}
