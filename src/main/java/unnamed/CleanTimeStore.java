package unnamed;

/**
 * Times (ms) of the last boost, junk clean and power saving, kept in MMKV.
 */
public class CleanTimeStore {
    private static final String KEY_LAST_BOOST_TIME = "last_boost_time";
    private static final String KEY_LAST_JUNK_CLEAN_TIME = "last_junk_clean_time";
    private static final String KEY_LAST_POWER_SAVING_TIME = "last_power_saving_time";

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

    private static final String KEY_LAST_VIRUS_TIME = "last_virus_time";
    private static final String KEY_LAST_TOOLS_CHECK_TIME = "last_tools_check_time";
    private static final String KEY_LAST_WECHAT_CLEAN_TIME = "last_wechat_clean_time";
    private static final String KEY_LAST_APP_MANAGER_TIME = "last_app_manager_time";
    private static final String KEY_LAST_CPU_COOLER_TIME = "last_cpu_cooler_time";

    public void setLastBoostTime(long time) {
        MmkvStore.putLong(KEY_LAST_BOOST_TIME, time);
    }

    public void setLastJunkCleanTime(long time) {
        MmkvStore.putLong(KEY_LAST_JUNK_CLEAN_TIME, time);
    }

    public void setLastPowerSavingTime(long time) {
        MmkvStore.putLong(KEY_LAST_POWER_SAVING_TIME, time);
    }

    public void setCpuCoolerTime(long time) {
        MmkvStore.putLong(KEY_LAST_CPU_COOLER_TIME, time);
    }

    public long getLastAccelTime() {
        return getLastBoostTime();
    }

    public long getLastJunkScanTime() {
        return getLastJunkCleanTime();
    }

    public long getLastPowerTime() {
        return getLastPowerSavingTime();
    }

    public long getPowerSavingTime() {
        return getLastPowerSavingTime();
    }

    public long getCpuCoolerTime() {
        return MmkvStore.getLong(KEY_LAST_CPU_COOLER_TIME);
    }

    public long getAppManagerTime() {
        return MmkvStore.getLong(KEY_LAST_APP_MANAGER_TIME);
    }

    public void setAppManagerTime(long time) {
        MmkvStore.putLong(KEY_LAST_APP_MANAGER_TIME, time);
    }

    public long getLastVirusTime() {
        return MmkvStore.getLong(KEY_LAST_VIRUS_TIME);
    }

    public void setLastVirusTime(long time) {
        MmkvStore.putLong(KEY_LAST_VIRUS_TIME, time);
    }

    public long getLastToolsCheckTime() {
        return MmkvStore.getLong(KEY_LAST_TOOLS_CHECK_TIME);
    }

    public long getLastWechatCleanTime() {
        return MmkvStore.getLong(KEY_LAST_WECHAT_CLEAN_TIME);
    }

    public void setLastWechatCleanTime(long time) {
        MmkvStore.putLong(KEY_LAST_WECHAT_CLEAN_TIME, time);
    }

    private static final String KEY_LAST_CLEAN_TIME = "last_clean_time";
    private static final String KEY_LAST_DEEP_CLEAN_TIME = "last_deep_clean_time";

    public long getLastCleanTime() {
        return MmkvStore.getLong(KEY_LAST_CLEAN_TIME);
    }

    public void setLastCleanTime(long time) {
        MmkvStore.putLong(KEY_LAST_CLEAN_TIME, time);
    }

    public long getLastDeepCleanTime() {
        return MmkvStore.getLong(KEY_LAST_DEEP_CLEAN_TIME);
    }

    public void setLastDeepCleanTime(long time) {
        MmkvStore.putLong(KEY_LAST_DEEP_CLEAN_TIME, time);
    }

    private static final String KEY_LAST_RESULT_SHOW_TIME = "last_result_show_time";
    private static final String KEY_LAST_RESULT_FINISH_TIME = "last_result_finish_time";

    /** When a deep-clean result was last shown. */
    public void saveLastShowTime(long time) {
        MmkvStore.putLong(KEY_LAST_RESULT_SHOW_TIME, time);
    }

    /** When a clean result page was last closed. */
    public void saveLastFinishTime(long time) {
        MmkvStore.putLong(KEY_LAST_RESULT_FINISH_TIME, time);
    }

    private static final String KEY_LAST_OPEN_WIFI_TIME = "last_open_wifi_time";
    private static final String KEY_LAST_CLEAN_NOTIFY_TIME = "last_clean_notify_time";
    private static final String KEY_LAST_BOOST_NOTIFY_TIME = "last_boost_notify_time";
    private static final String KEY_LAST_CPU_NOTIFY_TIME = "last_cpu_notify_time";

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
