package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Collapses the notification shade through the status bar service.
 */
public class StatusBarHelper {
    private static final String TAG = "StatusBarHelper";

    public static void collapse(Context context) {
        try {
            Object statusBar = context.getSystemService("statusbar");
            statusBar.getClass().getMethod("collapsePanels").invoke(statusBar);
        } catch (Exception e) {
            Log.w(TAG, "collapse failed", e);
        }
    }
}
