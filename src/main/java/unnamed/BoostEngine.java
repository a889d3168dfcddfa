package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.lorvaria.cleaner.module.home.boost.consts.IBoostConsts;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

/**
 * Memory boost: on a worker thread, stops the background processes of the boost's apps (BoostAppFetcher's list), one
 * app a step, and sends BoostController, through AnimationRouter, the start (the apps), each step (the memory freed so
 * far) and the end, so that AnimateManager's animation screen, which opens meanwhile, runs until the boost ends.
 */
public class BoostEngine {
    private static final String TAG = "BoostEngine";
    private static final long STEP_MILLIS = 300;
    private static BoostEngine instance;

    private final Context context;
    private volatile boolean stopped;
    private volatile boolean running;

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
        running = true;
        new Thread(() -> {
            ArrayList<BoostAppInfo> apps = new BoostAppFetcher(context).collectBoostApps(0, null);
            if (apps == null) {
                running = false;
                Log.i(TAG, "no apps to boost");
                return;
            }
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            BoostController.getInstance(context);
            AnimationRouter router = AnimationRouter.getInstance(context);
            router.sendMessage(IBoostConsts.ResultCodes.status30200, 0, apps);
            int count = 0;
            long freed = 0;
            for (BoostAppInfo app : apps) {
                try {
                    Thread.sleep(STEP_MILLIS);
                } catch (InterruptedException e) {
                    break;
                }
                if (stopped) {
                    break;
                }
                am.killBackgroundProcesses(app.getPackageName());
                freed += app.getSize();
                router.sendMessage(IBoostConsts.ResultCodes.status30202, ++count, freed);
            }
            running = false; // before the end goes out: a screen that opens after it sees the boost ended
            router.sendMessage(IBoostConsts.ResultCodes.status30201, 0, null);
            Log.i(TAG, "boosted " + count + " apps");
        }).start();
    }

    public static BoostEngine get(Context context) {
        return getInstance(context);
    }

    public void startBoost() {
        start();
    }

    /** Whether a boost started and has not yet sent its end. */
    public boolean isRunning() {
        return running;
    }

    /** Stops a running boost before its next app. */
    public void stopBoost() {
        stopped = true;
    }
}
