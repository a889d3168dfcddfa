package unnamed;

/** Hears the states of one DownloadEngineTask, on the download thread; onStarted(task) and onError are second names of onStarted and onFailed. */
public abstract class DownloadCallback {
    public void onStarted(DownloadEngineTask task, int downloadedBytes, int totalBytes) {
        onStarted(task);
    }

    public void onStarted(DownloadEngineTask task) {
    }

    public void onProgress(DownloadEngineTask task, int downloadedBytes, int totalBytes) {
    }

    public void onPaused(DownloadEngineTask task, int downloadedBytes, int totalBytes) {
    }

    public void onCompleted(DownloadEngineTask task) {
    }

    public void onCancelled(DownloadEngineTask task) {
    }

    public void onFailed(DownloadEngineTask task, Throwable e) {
        onError(task, e);
    }

    public void onError(DownloadEngineTask task, Throwable e) {
    }

    public void onRetry(DownloadEngineTask task, Throwable e, int retryCount, int maxRetryCount) {
    }
}
