package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Keeps, in order, the packages whose app downloads were scheduled. */
public class DownloadScheduler {
    private static final DownloadScheduler INSTANCE = new DownloadScheduler();
    private final List<String> scheduled = new ArrayList<>();

    public static DownloadScheduler getInstance() {
        return INSTANCE;
    }

    public synchronized void schedule(String packageName) {
        scheduled.remove(packageName);
        scheduled.add(packageName);
        Log.i("DownloadScheduler", "scheduled " + packageName + ", queue " + scheduled);
    }
}
