package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Memory boost: kills the background processes of the other installed user apps, on a worker thread.
 */
public class BoostEngine {
    private static final String TAG = "BoostEngine";
    private static BoostEngine instance;

    private final Context context;
    private volatile boolean stopped;

    private BoostEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BoostEngine getInstance(Context context) {
        if (instance == null) {
            instance = new BoostEngine(context);
        }
        return instance;
    }

    public void start() {
        stopped = false;
        new Thread(() -> {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int count = 0;
            for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
                if (stopped) {
                    break;
                }
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(context.getPackageName())) {
                    am.killBackgroundProcesses(app.packageName);
                    count++;
                }
            }
            Log.i(TAG, "boosted " + count + " apps");
        }).start();
    }

    public static BoostEngine get(Context context) {
        return getInstance(context);
    }

    public void startBoost() {
        start();
    }

    /** Stops a running boost before its next app. */
    public void stopBoost() {
        stopped = true;
    }
}
