package unnamed;

import android.content.pm.ApplicationInfo;

/** Facts about the running build. */
public class AppEnvironment {
    public static boolean isDebug() {
        return (AppContextHolder.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static final String KEY_SHOW_RESULT_PAGE = "show_result_page";
    private static final String KEY_SHOW_DEFAULT_PAGE = "show_default_page";
    private static final String KEY_SHOW_DEEP_CLEAN_PAGE = "show_deep_clean_page";

    /** Ads run: the server's ad config is on and the install is not under review. */
    public static boolean isAdEnabled() {
        return AdManager.getInstance().getConfig().isEnabled() && !DeviceStateHelper.isReviewMode();
    }

    public static void setShowResultPage(boolean show) {
        MmkvStore.putBoolean(KEY_SHOW_RESULT_PAGE, show);
    }

    public static void setShowDefaultPage(boolean show) {
        MmkvStore.putBoolean(KEY_SHOW_DEFAULT_PAGE, show);
    }

    public static void setShowDeepCleanPage(boolean show) {
        MmkvStore.putBoolean(KEY_SHOW_DEEP_CLEAN_PAGE, show);
    }
}
