package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the account-cancel facts of the last activation reply. */
public class ActivateStorage {
    private static volatile ActivateStorage instance;
    private final SharedPreferences prefs;

    private ActivateStorage(Context context) {
        prefs = context.getSharedPreferences("scene_activate", Context.MODE_PRIVATE);
    }

    public static ActivateStorage getInstance(Context context) {
        if (instance == null) {
            synchronized (ActivateStorage.class) {
                if (instance == null) {
                    instance = new ActivateStorage(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void saveCancelInfo(boolean cancelFlag, boolean canCancel, long applyCancelTime) {
        prefs.edit().putBoolean("cancel_flag", cancelFlag).putBoolean("can_cancel", canCancel)
                .putLong("apply_cancel_time", applyCancelTime).apply();
    }
}
