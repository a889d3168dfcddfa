package unnamed;

/** The DownloadCallback that DownloadNotificationManager gives the downloads it notifies about. */
public interface DownloadListener2 extends DownloadCallback {
}
