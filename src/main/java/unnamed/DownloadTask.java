package unnamed;

/** A download job that can be started and tells its listener how it ended. */
public interface DownloadTask {
    void start();

    void setListener(DownloadListener listener);
}
