package unnamed;

import android.util.Log;

/** Log of the keep-alive scene events (screen on/off seen with or without listeners). */
public class SceneKeeper {
    private static final String TAG = "SceneKeeper";

    public static void pushEvent(String event) {
        Log.i(TAG, event);
    }
}
