package unnamed;

/** Hears how a DownloadTask ended; onComplete and onFail are the second names of onSuccess and onFailure. */
public interface DownloadListener {
    void onSuccess(String id, String path);

    void onFailure(String msg);

    default void onComplete(String id, String path) {
        onSuccess(id, path);
    }

    default void onFail(String msg) {
        onFailure(msg);
    }
}
