package unnamed;

/** Hears the states of one DownloadTask2, on the download thread; onStarted(task) and onError are second names of onStarted and onFailed. */
public abstract class DownloadCallback {
    public void onStarted(DownloadTask2 task, int downloadedBytes, int totalBytes) {
        onStarted(task);
    }

    public void onStarted(DownloadTask2 task) {
    }

    public void onProgress(DownloadTask2 task, int downloadedBytes, int totalBytes) {
    }

    public void onPaused(DownloadTask2 task, int downloadedBytes, int totalBytes) {
    }

    public void onCompleted(DownloadTask2 task) {
    }

    public void onCancelled(DownloadTask2 task) {
    }

    public void onFailed(DownloadTask2 task, Throwable e) {
        onError(task, e);
    }

    public void onError(DownloadTask2 task, Throwable e) {
    }

    public void onRetry(DownloadTask2 task, Throwable e, int retryCount, int maxRetryCount) {
    }
}
