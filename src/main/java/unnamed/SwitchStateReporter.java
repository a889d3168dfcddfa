package unnamed;

import android.util.Log;

/**
 * Logs the new state of the switch (flashlight) of the ongoing notification.
 */
public class SwitchStateReporter {
    private static final String TAG = "SwitchStateReporter";

    public static void report(boolean on) {
        Log.i(TAG, "switch " + (on ? "on" : "off"));
    }
}
