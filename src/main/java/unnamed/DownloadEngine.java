package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HttpURLConnection on a pool of threads, with resume (into path + ".tmp"), retries and
 * progress. Status codes: 0 unknown, 1 pending, 6 started, 2 connected, 3 progress, 5 retry, -1 error,
 * -2 paused, -3 completed.
 */
public class DownloadEngine {
    public static final int INVALID = 0;
    public static final int PENDING = 1;
    public static final int CONNECTED = 2;
    public static final int PROGRESS = 3;
    public static final int RETRY = 5;
    public static final int STARTED = 6;
    public static final int ERROR = -1;
    public static final int PAUSED = -2;
    public static final int COMPLETED = -3;

    private static volatile DownloadEngine instance;
    private static int maxSize = 100;

    private final Map<Integer, DownloadEngineTask> tasks = new LinkedHashMap<Integer, DownloadEngineTask>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, DownloadEngineTask> eldest) {
            return size() > maxSize;
        }
    };
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    private boolean bound;

    public static void init(Context context) {
        getInstance();
    }

    public static DownloadEngine getInstance() {
        if (instance == null) {
            synchronized (DownloadEngine.class) {
                if (instance == null) {
                    instance = new DownloadEngine();
                }
            }
        }
        return instance;
    }

    /** Most task records kept. */
    public static void setMaxSize(int size) {
        maxSize = size;
    }

    /** Most idle connections kept alive per host. */
    public static void setMaxConnections(int connections) {
        System.setProperty("http.maxConnections", String.valueOf(connections));
    }

    public synchronized boolean isBound() {
        return bound;
    }

    /** Downloads run in this process: binding is immediate, then onBound runs. */
    public void bindService(Runnable onBound) {
        synchronized (this) {
            bound = true;
        }
        onBound.run();
    }

    public synchronized void setMaxThreads(int threads) {
        ExecutorService old = executor;
        executor = Executors.newFixedThreadPool(threads);
        old.shutdown();
    }

    public DownloadEngineTask createTask(String url) {
        return new DownloadEngineTask(url);
    }

    synchronized void start(DownloadEngineTask task) {
        task.status = PENDING;
        task.paused = false;
        tasks.put(task.getId(), task);
        executor.execute(() -> run(task));
    }

    /** Pauses the task; with resume allowed, starting it again goes on from where it stopped. */
    public synchronized void cancel(int id) {
        DownloadEngineTask task = tasks.get(id);
        if (task != null) {
            task.paused = true;
        }
    }

    public synchronized long getTotalBytes(int id) {
        DownloadEngineTask task = tasks.get(id);
        return task == null ? 0 : task.totalSize;
    }

    public synchronized long getDownloadedBytes(int id) {
        DownloadEngineTask task = tasks.get(id);
        return task == null ? 0 : task.downloadedSize;
    }

    public synchronized int getStatus(int id, String path) {
        DownloadEngineTask task = tasks.get(id);
        if (task != null) {
            return task.status;
        }
        return new File(path).exists() ? COMPLETED : INVALID;
    }

    private void run(DownloadEngineTask task) {
        for (int attempt = 0; ; attempt++) {
            try {
                download(task);
                task.status = COMPLETED;
                task.listener.onCompleted(task);
                DownloadEngineTask.DownloadTaskCallback callback = task.getCallback();
                if (callback != null) {
                    callback.onTaskFinished(task);
                }
                return;
            } catch (Exception e) {
                if (task.paused) {
                    task.status = PAUSED;
                    task.listener.onPaused(task, (int) task.downloadedSize, (int) task.totalSize);
                    return;
                }
                if (attempt < task.retryCount) {
                    task.status = RETRY;
                    task.listener.onRetry(task, e, attempt + 1, task.retryCount);
                } else {
                    task.status = ERROR;
                    task.listener.onFailed(task, e);
                    return;
                }
            }
        }
    }

    private void download(DownloadEngineTask task) throws IOException {
        File file = new File(task.path);
        File tmp = new File(task.path + ".tmp");
        file.getParentFile().mkdirs();
        long start = task.allowResume && tmp.exists() ? tmp.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(task.url).openConnection();
        conn.setConnectTimeout(task.timeout);
        conn.setReadTimeout(task.timeout);
        for (Map.Entry<String, String> header : task.headers.entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        if (start > 0) {
            conn.setRequestProperty("Range", "bytes=" + start + "-");
        }
        task.status = STARTED;
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            throw new IOException("HTTP " + code);
        }
        if (code == HttpURLConnection.HTTP_OK) {
            start = 0;
        }
        task.status = CONNECTED;
        task.downloadedSize = start;
        task.totalSize = start + conn.getContentLengthLong();
        task.listener.onStarted(task, (int) task.downloadedSize, (int) task.totalSize);
        try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(tmp, start > 0)) {
            byte[] buf = new byte[8192];
            long lastTime = System.currentTimeMillis();
            long lastBytes = task.downloadedSize;
            for (int n; (n = in.read(buf)) != -1; ) {
                if (task.paused) {
                    throw new InterruptedIOException("paused");
                }
                out.write(buf, 0, n);
                task.downloadedSize += n;
                task.status = PROGRESS;
                long now = System.currentTimeMillis();
                if (now - lastTime >= task.progressInterval) {
                    task.speed = (int) ((task.downloadedSize - lastBytes) * 1000 / 1024 / (now - lastTime));
                    lastTime = now;
                    lastBytes = task.downloadedSize;
                    task.listener.onProgress(task, (int) task.downloadedSize, (int) task.totalSize);
                }
            }
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot move " + tmp + " to " + file);
        }
    }
}
