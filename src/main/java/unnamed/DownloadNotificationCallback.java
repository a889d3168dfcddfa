package unnamed;

/** The DownloadCallback that DownloadNotificationManager gives the downloads it notifies about. */
public abstract class DownloadNotificationCallback extends DownloadCallback {
}
