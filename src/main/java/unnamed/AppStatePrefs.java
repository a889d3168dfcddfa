package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.os.SystemClock;

import java.util.List;

/** App state kept in preferences (launch, audit, permissions, widgets, daily reports) and foreground checks. */
public class AppStatePrefs {
    private static final String PREFS = "activity_utils";
    private static final String KEY_LAUNCH_TIME = "launch_time";
    private static final String KEY_STARTUP_ENABLED = "startup_enabled";
    private static final String KEY_ACTIVITY_PAUSED = "activity_paused";
    private static final String KEY_AUDIT_FAIL = "audit_fail";
    private static final String KEY_AUDIT_CONFIG = "audit_config";
    private static final String KEY_VIP = "vip";
    private static final String KEY_NEED_HOME_PERMISSION_DIALOG = "need_home_permission_dialog";
    private static final String KEY_LAST_PERMISSION_REQUEST = "last_permission_request_time";
    private static final String KEY_NOTIFICATION_REPORT_DATE = "notification_report_date";
    private static final String KEY_PERMISSION_REPORT_DATE = "permission_report_date";
    private static final String KEY_WIDGET_1X1 = "widget_1x1_enabled";
    private static final String KEY_WIDGET_3X1 = "widget_3x1_enabled";
    private static final String KEY_LAST_OPTIMIZE_TIME = "last_optimize_time";
    private static final String KEY_USER_INFO = "user_info";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(AppContextHolder.getContext());
    }

    public static String getUserInfoJson() {
        return prefs().getString(KEY_USER_INFO, null);
    }

    public static void setUserInfoJson(String json) {
        prefs().edit().putString(KEY_USER_INFO, json).apply();
    }

    public static boolean isFirstLaunch(Context context) {
        return prefs(context).getLong(KEY_LAUNCH_TIME, 0) == 0;
    }

    public static void setLaunchTime(long time) {
        prefs().edit().putLong(KEY_LAUNCH_TIME, time).apply();
    }

    public static long getStartTime(Context context) {
        return prefs(context).getLong(KEY_LAUNCH_TIME, 0);
    }

    public static long getProcessStartTime() {
        return System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
    }

    public static void setStartupEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_STARTUP_ENABLED, enabled).apply();
    }

    public static void setActivityPaused(Context context, boolean paused) {
        prefs(context).edit().putBoolean(KEY_ACTIVITY_PAUSED, paused).apply();
    }

    public static void setAuditResult(Context context, boolean auditFail) {
        prefs(context).edit().putBoolean(KEY_AUDIT_FAIL, auditFail).apply();
    }

    public static void onAuditConfig(String config) {
        prefs().edit().putString(KEY_AUDIT_CONFIG, config).apply();
    }

    static String getAuditConfig() {
        return prefs().getString(KEY_AUDIT_CONFIG, "");
    }

    public static boolean isSafeMode(Context context) {
        return prefs(context).getBoolean(KEY_AUDIT_FAIL, false);
    }

    public static boolean isRestricted(Context context) {
        return isSafeMode(context);
    }

    public static boolean shouldSkipAd(Context context) {
        return prefs(context).getBoolean(KEY_VIP, false) || isSafeMode(context);
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == Process.myPid()) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isOnHomeScreen(Context context) {
        String top = AppContextHolder.getTopActivity(context);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(home, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (info.activityInfo.name.equals(top)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInstalledToday(Context context) {
        try {
            long installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return TimeChecker.isSameDay(installTime, System.currentTimeMillis());
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isReturningUser(Context context) {
        return !isInstalledToday(context);
    }

    public static boolean hasHandledHomePermission(Context context) {
        return !prefs(context).getBoolean(KEY_NEED_HOME_PERMISSION_DIALOG, true);
    }

    public static void setNeedHomePermissionDialog(Context context, boolean need) {
        prefs(context).edit().putBoolean(KEY_NEED_HOME_PERMISSION_DIALOG, need).apply();
    }

    public static boolean hasRequestedPermissions(Context context) {
        return getLastPermissionRequestTime(context) > 0;
    }

    public static long getLastPermissionRequestTime(Context context) {
        return prefs(context).getLong(KEY_LAST_PERMISSION_REQUEST, 0);
    }

    public static void setLastPermissionRequestTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_LAST_PERMISSION_REQUEST, time).apply();
    }

    public static String getNotificationReportDate() {
        return prefs().getString(KEY_NOTIFICATION_REPORT_DATE, null);
    }

    public static void saveNotificationReportDate() {
        prefs().edit().putString(KEY_NOTIFICATION_REPORT_DATE, TimeChecker.getTodayDate()).apply();
    }

    public static String getPermissionReportDate() {
        return prefs().getString(KEY_PERMISSION_REPORT_DATE, null);
    }

    public static void savePermissionReportDate() {
        prefs().edit().putString(KEY_PERMISSION_REPORT_DATE, TimeChecker.getTodayDate()).apply();
    }

    public static void setWidgetEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_WIDGET_1X1, enabled).apply();
    }

    public static boolean isWidget1x1Enabled() {
        return prefs().getBoolean(KEY_WIDGET_1X1, false);
    }

    public static void setWidget3x1Enabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_WIDGET_3X1, enabled).apply();
    }

    public static boolean isWidget3x1Enabled() {
        return prefs().getBoolean(KEY_WIDGET_3X1, false);
    }

    public static long getLastOptimizeTime() {
        return prefs().getLong(KEY_LAST_OPTIMIZE_TIME, 0);
    }

    private static final String KEY_LAST_BACK_AD_SHOW_TIME = "last_back_ad_show_time";

    public static long getLastBoostTime() {
        return CleanTimeStore.getInstance().getLastBoostTime();
    }

    /** Time the home back ad was last shown. */
    public static long getLastShowTime() {
        return prefs().getLong(KEY_LAST_BACK_AD_SHOW_TIME, 0);
    }

    public static void recordShowTime() {
        prefs().edit().putLong(KEY_LAST_BACK_AD_SHOW_TIME, System.currentTimeMillis()).apply();
    }

    public static boolean isActivityInvalid(android.app.Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isDestroyed(Context context) {
        return context instanceof android.app.Activity && isActivityInvalid((android.app.Activity) context);
    }

    public static boolean shouldHideAd(Context context) {
        return shouldSkipAd(context);
    }

    private static final String KEY_LAST_SPLASH_AD_COLD_TIME = "last_splash_ad_cold_time";

    public static boolean isVip() {
        return prefs().getBoolean(KEY_VIP, false);
    }

    /** Whether the install is under app-store review (ads and some features off). */
    public static boolean isInReview(Context context) {
        return isSafeMode(context);
    }

    public static boolean isReviewMode(Context context) {
        return isSafeMode(context);
    }

    /** Time of the last cold-start splash ad. */
    public static long getLastSplashAdColdTime() {
        return prefs().getLong(KEY_LAST_SPLASH_AD_COLD_TIME, 0);
    }

    /** Whether a cold-start splash ad was shown within the last 3 minutes (ads are held back then). */
    public static boolean isShielding3Min() {
        return System.currentTimeMillis() - getLastSplashAdColdTime() < 3 * 60 * 1000L;
    }

    /** Whether the last cold-start splash ad is at least 3 minutes old. */
    public static boolean isSplashAdCold() {
        return !isShielding3Min();
    }

    private static final String KEY_CLEANED_SIZE = "cleaned_size";

    /** Adds a clean's freed bytes to the total cleaned so far. */
    public static void recordCleanedSize(long size) {
        prefs().edit().putLong(KEY_CLEANED_SIZE, prefs().getLong(KEY_CLEANED_SIZE, 0) + size).apply();
    }
}
