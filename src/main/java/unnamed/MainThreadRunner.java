package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs tasks on the main thread through one main-looper Handler. */
public class MainThreadRunner {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Executor BACKGROUND = Executors.newCachedThreadPool();

    public static void post(Runnable task) {
        handler.post(task);
    }

    public static void runOnUiThread(Runnable task) {
        post(task);
    }

    public static void postOnUiThread(Runnable task, boolean atFront) {
        if (atFront) {
            handler.postAtFrontOfQueue(task);
        } else {
            handler.post(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        post(task);
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }
}
