package unnamed;

/** Hears the states of one DownloadTask2, on the download thread. */
public interface DownloadCallback {
    default void onStarted(DownloadTask2 task, int downloadedBytes, int totalBytes) {
    }

    void onProgress(DownloadTask2 task, int downloadedBytes, int totalBytes);

    default void onPaused(DownloadTask2 task, int downloadedBytes, int totalBytes) {
    }

    void onCompleted(DownloadTask2 task);

    default void onCancelled(DownloadTask2 task) {
    }

    void onFailed(DownloadTask2 task, Throwable e);

    default void onRetry(DownloadTask2 task, Throwable e, int retryCount, int maxRetryCount) {
    }
}
