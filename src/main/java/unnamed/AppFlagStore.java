package unnamed;

/**
 * Flags and times of the launch flow, kept in MmkvStore. All start unset: no ad switch, no wallpaper, no admin
 * guide, so a cold start shows the splash and then goes to the home page.
 */
public class AppFlagStore {
    private static final String KEY_AD_ALLOWED = "ad_allowed";
    private static final String KEY_SPLASH_ENABLED = "splash_enabled";
    private static final String KEY_SKIP_NEXT_AD = "skip_next_ad";
    private static final String KEY_NEED_SHOW_AD = "need_show_ad";
    private static final String KEY_LAUNCH_AD_SHOWN = "launch_ad_shown";
    private static final String KEY_OPENED_FROM_NOTIFICATION = "opened_from_notification";
    private static final String KEY_LAST_ACTION_TIME = "last_action_time";
    private static final String KEY_LAST_FUNCTION_REFRESH_TIME = "last_function_refresh_time";
    private static final String KEY_LAST_WARNING_TIME = "last_warning_time";
    private static final String KEY_WALLPAPER_SET = "wallpaper_set";
    private static final String KEY_WIDGET_ADD_COUNT = "widget_add_count";
    private static final String KEY_ADMIN_GUIDE_REQUIRED = "admin_guide_required";

    private static boolean adAllowed = MmkvStore.getBoolean(KEY_AD_ALLOWED);

    public static boolean isAdAllowed() {
        return adAllowed;
    }

    /** Reads the ad switch again from the store. */
    public static void refreshAdState() {
        adAllowed = MmkvStore.getBoolean(KEY_AD_ALLOWED);
    }

    public static boolean isSplashEnabled() {
        return MmkvStore.getBoolean(KEY_SPLASH_ENABLED);
    }

    public static void setSkipNextAd(boolean skip) {
        MmkvStore.putBoolean(KEY_SKIP_NEXT_AD, skip);
    }

    public static void setNeedShowAd(boolean need) {
        MmkvStore.putBoolean(KEY_NEED_SHOW_AD, need);
    }

    public static void setLaunchAdShown(boolean shown) {
        MmkvStore.putBoolean(KEY_LAUNCH_AD_SHOWN, shown);
    }

    public static void setOpenedFromNotification(boolean opened) {
        MmkvStore.putBoolean(KEY_OPENED_FROM_NOTIFICATION, opened);
    }

    public static long getLastActionTime() {
        return MmkvStore.getLong(KEY_LAST_ACTION_TIME);
    }

    public static void setLastActionTime(long time) {
        MmkvStore.putLong(KEY_LAST_ACTION_TIME, time);
    }

    public static long getLastFunctionRefreshTime() {
        return MmkvStore.getLong(KEY_LAST_FUNCTION_REFRESH_TIME);
    }

    public static void setLastFunctionRefreshTime(long time) {
        MmkvStore.putLong(KEY_LAST_FUNCTION_REFRESH_TIME, time);
    }

    public static long getLastWarningTime() {
        return MmkvStore.getLong(KEY_LAST_WARNING_TIME);
    }

    public static boolean isWallpaperSet() {
        return MmkvStore.getBoolean(KEY_WALLPAPER_SET);
    }

    public static void setWallpaperSet(boolean set) {
        MmkvStore.putBoolean(KEY_WALLPAPER_SET, set);
    }

    public static int getWidgetAddCount() {
        return MmkvStore.getInt(KEY_WIDGET_ADD_COUNT);
    }

    public static void setWidgetAddCount(int count) {
        MmkvStore.putInt(KEY_WIDGET_ADD_COUNT, count);
    }

    public static boolean isAdminGuideRequired() {
        return MmkvStore.getBoolean(KEY_ADMIN_GUIDE_REQUIRED);
    }

    /** Called with false once the device-admin guide has been shown, so it is not required again. */
    public static void setAdminGuideShown(boolean required) {
        MmkvStore.putBoolean(KEY_ADMIN_GUIDE_REQUIRED, required);
    }

    private static final String KEY_PERMISSION_REQUEST_COUNT = "permission_request_count";
    private static final String KEY_REPORT_ENABLED = "report_enabled";
    private static final String KEY_AD_SWITCH = "ad_switch";
    private static final String KEY_LOAD_ALLOWED = "load_allowed";

    /** How many times home has asked for the storage permissions. */
    public static int getPermissionRequestCount() {
        return MmkvStore.getInt(KEY_PERMISSION_REQUEST_COUNT);
    }

    public static void setPermissionRequestCount(int count) {
        MmkvStore.putInt(KEY_PERMISSION_REQUEST_COUNT, count);
    }

    public static int getRequestCount() {
        return getPermissionRequestCount();
    }

    public static void setRequestCount(int count) {
        setPermissionRequestCount(count);
    }

    /** Whether the "me" entry's click is reported. */
    public static boolean isReportEnabled() {
        return MmkvStore.getBoolean(KEY_REPORT_ENABLED);
    }

    public static boolean shouldTrackMeClick() {
        return isReportEnabled();
    }

    /** The global ad switch of the home interstitial. */
    public static boolean isAdSwitchOn() {
        return MmkvStore.getBoolean(KEY_AD_SWITCH);
    }

    public static void setAdSwitch(boolean on) {
        MmkvStore.putBoolean(KEY_AD_SWITCH, on);
    }

    /** Whether the next home interstitial may load; each show clears it. */
    public static boolean isLoadAllowed() {
        return MmkvStore.getBoolean(KEY_LOAD_ALLOWED);
    }

    public static void setLoadAllowed(boolean allowed) {
        MmkvStore.putBoolean(KEY_LOAD_ALLOWED, allowed);
    }

    private static final String KEY_SCREEN_AD_ENABLED = "screen_ad_enabled";
    private static final String KEY_DEEP_CLEAN_FLAG = "deep_clean_flag";
    private static final String KEY_NORMAL_CLEAN_FLAG = "normal_clean_flag";
    private static final String KEY_LAUNCHED_FLAG = "launched_flag";

    /** Whether result pages show their full-screen (back) ad. */
    public static boolean isScreenAdEnabled() {
        return MmkvStore.getBoolean(KEY_SCREEN_AD_ENABLED);
    }

    public static void setDeepCleanFlag(boolean flag) {
        MmkvStore.putBoolean(KEY_DEEP_CLEAN_FLAG, flag);
    }

    public static void setNormalCleanFlag(boolean flag) {
        MmkvStore.putBoolean(KEY_NORMAL_CLEAN_FLAG, flag);
    }

    public static void setLaunchedFlag(boolean flag) {
        MmkvStore.putBoolean(KEY_LAUNCHED_FLAG, flag);
    }
}
