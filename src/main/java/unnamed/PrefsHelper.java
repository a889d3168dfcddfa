package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** Context of the inside-guide module's preferences and statistics. */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static Context getAppContext() {
        return Utils.getApp();
    }
}
