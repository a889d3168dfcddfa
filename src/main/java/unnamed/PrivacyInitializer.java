package unnamed;

import android.app.Application;
import android.util.Log;

/** Records how the privacy-bound parts of the app were started: in review (limited) mode or not. */
public class PrivacyInitializer {
    private static final String KEY_REVIEW_MODE = "privacy_review_mode";

    public static void init(Application application, boolean reviewMode) {
        MmkvStore.putBoolean(KEY_REVIEW_MODE, reviewMode);
        Log.i("PrivacyInitializer", "init " + application.getPackageName() + ", review mode " + reviewMode);
    }
}
