package unnamed;

/**
 * Hears the downloads of DownloadNotificationManager by url, on the main thread. The on*ed names are the ones
 * DownloadNotificationManager calls; they are the same events as onStart, onCancel (pause), onComplete and onFail.
 */
public interface DownloadUrlListener {
    void onStart(String downloadUrl);

    void onProgress(String downloadUrl, int progress, long speed);

    void onCancel(String downloadUrl);

    void onComplete(String downloadUrl);

    void onFail(String downloadUrl);

    default void onStarted(String downloadUrl) {
        onStart(downloadUrl);
    }

    default void onPaused(String downloadUrl) {
        onCancel(downloadUrl);
    }

    default void onCompleted(String downloadUrl) {
        onComplete(downloadUrl);
    }

    default void onFailed(String downloadUrl) {
        onFail(downloadUrl);
    }
}
