package unnamed;

import java.util.HashMap;
import java.util.Map;

/** One file download run by DownloadEngine: its settings, state and progress. */
public class DownloadEngineTask {

    /** Told when the task has ended. */
    public interface DownloadTaskCallback {
        void onTaskFinished(DownloadEngineTask task);

        /** The task failed; a failure also ends it. */
        default void onError(DownloadEngineTask task) {
            onTaskFinished(task);
        }
    }

    final String url;
    String path;
    String tag;
    boolean allowResume;
    int retryCount;
    int timeout = 15000;
    int progressInterval = 1000;
    final Map<String, String> headers = new HashMap<>();
    DownloadCallback listener;
    private DownloadTaskCallback callback;
    private final Map<Integer, Object> events = new HashMap<>();
    volatile int status;
    volatile boolean paused;
    volatile long totalSize;
    volatile long downloadedSize;
    volatile int speed;

    DownloadEngineTask(String url) {
        this.url = url;
    }

    public DownloadEngineTask setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadEngineTask setFileName(String fileName) {
        this.path = new java.io.File(new java.io.File(path).getParent(), fileName).getPath();
        return this;
    }

    public DownloadEngineTask setProgressInterval(int millis) {
        this.progressInterval = millis;
        return this;
    }

    /** Forced: always downloads anew, never resumes a partial file. */
    public DownloadEngineTask setForceReDownload(boolean force) {
        this.allowResume = !force;
        return this;
    }

    public DownloadEngineTask setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public DownloadEngineTask setAllowResume(boolean allowResume) {
        this.allowResume = allowResume;
        return this;
    }

    public DownloadEngineTask setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public DownloadEngineTask setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public DownloadEngineTask addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public DownloadEngineTask setListener(DownloadCallback listener) {
        this.listener = listener != null ? listener : new DownloadCallback() {
        };
        return this;
    }

    public synchronized DownloadEngineTask setCallback(DownloadTaskCallback callback) {
        this.callback = callback;
        return this;
    }

    public synchronized void removeCallback(DownloadTaskCallback callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    synchronized DownloadTaskCallback getCallback() {
        return callback;
    }

    public void start() {
        DownloadEngine.getInstance().start(this);
    }

    /** Stops the running download at its next read. */
    public void pause() {
        paused = true;
    }

    public int getId() {
        return FileStatusUtils.getTaskId(url, path);
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getFilePath() {
        return path;
    }

    public String getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    /** Download speed in KB/s. */
    public int getSpeed() {
        return speed;
    }

    /** Records an event (such as an error code) on the task. */
    public synchronized void sendEvent(int code, Object info) {
        events.put(code, info);
    }

    public synchronized Object getErrorInfo(int code) {
        return events.get(code);
    }
}
