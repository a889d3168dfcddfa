package unnamed;

/** The DownloadCallback that DownloadNotificationManager gives the downloads it notifies about. */
public abstract class DownloadListener2 extends DownloadCallback {
}
