package unnamed;

import android.os.HandlerThread;

/** Background thread that lives as long as the live wallpaper; a preview pauses it while hidden. */
public class WallpaperWorker {
    private HandlerThread thread;
    private volatile boolean paused;

    public void start() {
        thread = new HandlerThread("WallpaperWorker");
        thread.start();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
    }
}
