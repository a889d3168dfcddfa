package unnamed;

import android.content.Context;

/** Downloads a file the web page asks for, through the download notification manager. */
public class DownloadInstaller {
    private static DownloadInstaller instance;
    private final DownloadNotificationManager manager;

    private DownloadInstaller(Context context) {
        manager = DownloadNotificationManager.getInstance(context);
    }

    public static synchronized DownloadInstaller getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadInstaller(context.getApplicationContext());
        }
        return instance;
    }

    public void download(String url, String name, DownloadEngineTask.DownloadTaskCallback callback, boolean showNotify) {
        if (callback == null) {
            manager.startDownload(url, name, showNotify);
        } else {
            manager.downloadFile(url, name, callback);
        }
    }
}
