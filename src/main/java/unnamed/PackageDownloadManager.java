package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Downloads offered apps through DownloadEngine, one task per package name. */
public class PackageDownloadManager {
    private final Map<String, DownloadEngineTask> tasks = new HashMap<>();

    public synchronized void download(String url, String savePath, String packageName, DownloadCallback callback) {
        DownloadEngineTask task = DownloadEngine.getInstance().createTask(url).setPath(savePath).setTag(packageName).setListener(callback);
        tasks.put(packageName, task);
        task.start();
    }

    public synchronized Set<String> getDownloadingPackages(Context context) {
        Set<String> downloading = new HashSet<>();
        for (Map.Entry<String, DownloadEngineTask> entry : tasks.entrySet()) {
            int status = entry.getValue().getStatus();
            if (status != DownloadEngine.COMPLETED && status != DownloadEngine.ERROR && status != DownloadEngine.PAUSED) {
                downloading.add(entry.getKey());
            }
        }
        return downloading;
    }

    public synchronized void cancel(String packageName) {
        DownloadEngineTask task = tasks.remove(packageName);
        if (task != null) {
            DownloadEngine.getInstance().cancel(task.getId());
        }
    }

    public synchronized void release() {
        tasks.clear();
    }
}
