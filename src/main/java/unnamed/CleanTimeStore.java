package unnamed;

/**
 * Times (ms) of the last boost, junk clean and power saving, kept in MMKV.
 */
public class CleanTimeStore {
    private static final String KEY_LAST_BOOST_TIME = "last_boost_time";
    private static final String KEY_LAST_JUNK_CLEAN_TIME = "last_junk_clean_time";
    private static final String KEY_LAST_POWER_SAVING_TIME = "last_power_saving_time";
    private static final String KEY_LAST_OPEN_WIFI_TIME = "last_open_wifi_time";
    private static final String KEY_LAST_CLEAN_NOTIFY_TIME = "last_clean_notify_time";
    private static final String KEY_LAST_BOOST_NOTIFY_TIME = "last_boost_notify_time";
    private static final String KEY_LAST_CPU_NOTIFY_TIME = "last_cpu_notify_time";

    private static final CleanTimeStore INSTANCE = new CleanTimeStore();

    public static CleanTimeStore getInstance() {
        return INSTANCE;
    }

    public long getLastBoostTime() {
        return MmkvStore.getLong(KEY_LAST_BOOST_TIME);
    }

    public long getLastJunkCleanTime() {
        return MmkvStore.getLong(KEY_LAST_JUNK_CLEAN_TIME);
    }

    public long getLastPowerSavingTime() {
        return MmkvStore.getLong(KEY_LAST_POWER_SAVING_TIME);
    }

    public long getLastOpenWifiTime() {
        return MmkvStore.getLong(KEY_LAST_OPEN_WIFI_TIME);
    }

    public long getLastCleanNotifyTime() {
        return MmkvStore.getLong(KEY_LAST_CLEAN_NOTIFY_TIME);
    }

    public long getLastBoostNotifyTime() {
        return MmkvStore.getLong(KEY_LAST_BOOST_NOTIFY_TIME);
    }

    public long getLastCpuNotifyTime() {
        return MmkvStore.getLong(KEY_LAST_CPU_NOTIFY_TIME);
    }
}
