package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

/** Posts the auto notification of the last module once an hour while the process runs. */
public class NotifyScheduler implements Runnable {
    private static final long PERIOD_MS = 60 * 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void start() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, PERIOD_MS);
    }

    @Override
    public void run() {
        AdManager.getInstance().getNotificationProvider().notifyAuto(Utils.getApp(), null);
        handler.postDelayed(this, PERIOD_MS);
    }
}
