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

    /** The image URL of the guide whose install prompt shows next. */
    public static void saveString(Context context, String value) {
        context.getSharedPreferences("inside_guide", Context.MODE_PRIVATE).edit().putString("guide_image", value).apply();
    }

    public static String getSavedString(Context context) {
        return context.getSharedPreferences("inside_guide", Context.MODE_PRIVATE).getString("guide_image", null);
    }
}
