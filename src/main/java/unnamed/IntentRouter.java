package unnamed;

import android.content.Intent;
import android.util.Log;

/** Logs how the launch screen was reached and when it falls back to the default route. */
public class IntentRouter {
    private static final String TAG = "IntentRouter";

    public static void handleIntent(Intent intent) {
        Log.d(TAG, "launch intent: " + intent);
    }

    public static void handleDefault() {
        Log.d(TAG, "default route");
    }
}
