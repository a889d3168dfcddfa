package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Statistics of preloaded apps; events are written to android.util.Log. */
public class StatsTracker {
    private static final String TAG = "StatsTracker";
    private static volatile StatsTracker instance;

    public static StatsTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsTracker.class) {
                if (instance == null) {
                    instance = new StatsTracker();
                }
            }
        }
        return instance;
    }

    public void track(String id, String adSourceId, int typeId, Map<String, Object> data) {
        Log.i(TAG, "id=" + id + " adSource=" + adSourceId + " type=" + typeId + " " + data);
    }
}
