package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the last config JSON that RemoteDataController fetched. */
public class ResponseStore {
    private static volatile ResponseStore instance;
    private final SharedPreferences prefs;

    private ResponseStore(Context context) {
        prefs = context.getSharedPreferences("scene_remote_data", Context.MODE_PRIVATE);
    }

    public static ResponseStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ResponseStore.class) {
                if (instance == null) {
                    instance = new ResponseStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void save(String json) {
        prefs.edit().putString("config", json).apply();
    }
}
