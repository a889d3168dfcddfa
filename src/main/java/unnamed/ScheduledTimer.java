package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread after a delay and then at a fixed period; it can be paused and resumed. */
public class ScheduledTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;
    private int delayMs;

    public void schedule(Runnable task, int delayMs, int periodMs) {
        pause(); // the earlier task's pending tick
        this.delayMs = delayMs;
        tick = () -> {
            task.run();
            handler.postDelayed(tick, periodMs);
        };
        resume();
    }

    public void pause() {
        handler.removeCallbacks(tick);
    }

    public void resume() {
        pause();
        handler.postDelayed(tick, delayMs);
    }
}
