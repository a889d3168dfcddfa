/*
 * Starts downloads through DownloadEngine and relays their events to registered
 * DownloadUrlListener objects on the UI thread. For downloads started with showNotify, it also
 * keeps a custom progress notification keyed by the task id. One shared callback, created lazily
 * by startDownload, feeds every such task. Each event first posts to the listeners, then shows or
 * cancels the notification if the URL is in downloadingUrls, and a completed download is handed to
 * AppUtils.gotoInstall. downloadFile takes a separate path that only logs and reports failure to
 * its own callback. Static helpers derive a file path and a task id from a URL and query the
 * engine by that id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadNotificationManager {
    /**
     * Zero-length array used only as a monitor. It guards listeners and downloadingUrls, and every
     * shared engine callback holds it while posting to listeners and updating the notification.
     */
    private final byte[] lock;

    /**
     * URLs started with showNotify true; only tasks whose URL appears here get a notification.
     * Duplicates can be added, and contains still matches them.
     */
    private ArrayList<String> downloadingUrls;

    /**
     * Null until the first addListener call, which is why each callback checks it before
     * iterating.
     */
    private List<DownloadUrlListener> listeners;

    /**
     * Cached icon for the notification layout, guarded by this object's own monitor in loadAppIcon
     * rather than by lock.
     */
    private Bitmap appIconBitmap;

    /**
     * One callback shared by every task started through startDownload, built once by
     * createDownloadListener.
     */
    private DownloadNotificationCallback downloadListener;

    public static final String TAG;

    /**
     * The thread, size and connection limits are handed to DownloadEngine in the constructor.
     */
    private static final int MAX_THREADS = 5;

    private static final int MAX_SIZE = 100;

    private static final int MAX_CONNECTIONS = 100;

    private Context context;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile DownloadNotificationManager instance;

    /**
     * Fixed at construction and passed to setWhen, so every notification carries the same
     * timestamp.
     */
    private final long creationTime;

    /**
     * Only the context of the first call is used; later calls return the existing instance and
     * ignore their argument. The second null check inside the class lock stops two threads from
     * both constructing an instance.
     */
    public static DownloadNotificationManager getInstance(final Context context) {
        if (instance == null) {
            synchronized (DownloadNotificationManager.class) {
                if (instance == null) {
                    instance = new DownloadNotificationManager(context);
                }
            }
        }
        return instance;
    }

    private DownloadNotificationManager(final Context context) {
        super();
        this.lock = new byte[0];
        this.downloadingUrls = new ArrayList<>();
        // Keeping the application context avoids holding on to a caller's Activity for the life of
        // the singleton.
        this.context = context.getApplicationContext();
        DownloadEngine.init(this.context);
        DownloadEngine.setMaxSize(MAX_SIZE);
        DownloadEngine.setMaxConnections(MAX_CONNECTIONS);
        // The engine service is bound only if it is not bound already. The thread limit is set
        // inside the runnable handed to bindService rather than straight away.
        if (!DownloadEngine.getInstance().isBound()) {
            DownloadEngine.getInstance().bindService(new Runnable() {
                @Override
                public void run() {
                    DownloadEngine.getInstance().setMaxThreads(MAX_THREADS);
                }
            });
        }
        creationTime = SystemClock.currentThreadTimeMillis();
        SceneAdSdk.registerInstallReceiver();
    }

    /**
     * Lazily builds the shared callback. Each handler takes lock, queues one UI-thread call per
     * listener, then updates the notification for URLs in downloadingUrls. Paused, progress and
     * started events refresh the notification; failed and completed events remove it.
     */
    private void createDownloadListener() {
        if (this.downloadListener == null) {
            this.downloadListener = new DownloadNotificationCallback() {

                @Override
                public void onPaused(final DownloadEngineTask task, final int downloadedBytes,
                        final int totalBytes) {
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadUrlListener listener : listeners) {
                                // The listener call runs later on the UI thread, with task and
                                // listener captured as finals.
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onPaused(task.getUrl());
                                    }
                                });
                            }
                        }

                        if (downloadingUrls.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                }

                @Override
                public void onFailed(final DownloadEngineTask task,
                        final Throwable e) {
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadUrlListener listener : listeners) {
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onFailed(task.getUrl());
                                    }
                                });
                            }
                        }

                        if (downloadingUrls.contains(task.getUrl())) {
                            cancelNotification(task);
                        }
                    }
                }

                @Override
                public void onProgress(final DownloadEngineTask task, final int downloadedBytes,
                        final int totalBytes) {
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadUrlListener listener : listeners) {
                                // Progress is computed in long before the cast. For example, 512
                                // of 2048 bytes gives 512*100/2048 = 25, and an unknown or zero
                                // size gives 0.
                                long total = task.getTotalSize();
                                long downloaded = task.getDownloadedSize();
                                final int progress = total > 0 && downloaded > 0 ? (int) (
                                        downloaded * 100 / total) : 0;
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(task.getUrl(), progress,
                                                task.getSpeed());
                                    }
                                });
                            }
                        }

                        if (downloadingUrls.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                }

                @Override
                public void onCompleted(final DownloadEngineTask task) {
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadUrlListener listener : listeners) {
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onCompleted(task.getUrl());
                                    }
                                });
                            }
                        }

                        if (downloadingUrls.contains(task.getUrl())) {
                            cancelNotification(task);
                        }
                        // Runs for every completed task, whether or not its URL asked for a
                        // notification, while lock is still held.
                        AppUtils.gotoInstall(context, new File(task.getFilePath()));
                    }
                }

                @Override
                public void onCancelled(DownloadEngineTask task) {

                }

                @Override
                public void onStarted(final DownloadEngineTask task, final int downloadedBytes,
                        final int totalBytes) {
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadUrlListener listener : listeners) {
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onStarted(task.getUrl());
                                    }
                                });
                            }
                        }

                        if (downloadingUrls.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                }
            };
        }
    }

    /**
     * Builds the custom notification from the task's current state and posts it under the task id,
     * so repeat calls replace one notification instead of stacking new ones. Exceptions are caught
     * and printed so that a notification problem does not reach the download callback.
     */
    private void showNotification(final DownloadEngineTask task) {
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                    StringDecoder.decode(""));
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.sceneadsdk_download_notification_layout);
            builder.setAutoCancel(false)
                    .setCustomContentView(remoteViews)
                    .setWhen(creationTime)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setChannelId(StringDecoder.decode(""))
                    .setSmallIcon(android.R.drawable.stat_sys_download);

            int speed = 0;
            // Speed is shown only while the task status equals 3; any other status shows a speed
            // of zero.
            if (task.getStatus() == 3) {
                speed = task.getSpeed();
            }
            long total = task.getTotalSize();
            long downloaded = task.getDownloadedSize();
            // Uses the same percentage rule as the listener path. For example, 3 of 12 gives 25,
            // and a total of 0 gives 0 without dividing by zero.
            int progress = (int) (total > 0 && downloaded > 0 ? 100 * downloaded / total : 0);

            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_title,
                    String.format(
                            context.getResources()
                                    .getString(R.string.sceneadsdk_download_notification_title),
                            task.getTag()));
            remoteViews.setImageViewBitmap(R.id.sceneadsdk_download_notification_app_icon,
                    loadAppIcon());
            // The speed value is multiplied by 1024 before SdkFileUtils.formatSize formats it.
            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_speed,
                    String.format(StringDecoder.decode(""),
                            SdkFileUtils.formatSize(speed * 1024)));
            // The progress bar maximum is 100, matching the percentage computed above.
            remoteViews.setProgressBar(R.id.sceneadsdk_download_notification_progressbar, 100,
                    progress, false);
            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_progress, String
                    .format(StringDecoder.decode(""),
                            SdkFileUtils.formatSize(downloaded),
                            SdkFileUtils.formatSize(total)));

            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                    StringDecoder.decode(""));
            // From Android 8.0 a notification must belong to a channel. The channel is created
            // with low importance and no vibration before notify, and creating an existing channel
            // again does not duplicate it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableVibration(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            int taskId = task.getId();
            notificationManager.notify(taskId, notification);
            // Reports the posted notification to PushAutoTrackHelper with the same id and object.
            PushAutoTrackHelper.onNotify(notificationManager, taskId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every task uses the shared callback. With showNotify false, the task still reports to
     * listeners and triggers the install step on completion, but shows no notification.
     */
    public void startDownload(String url, String name, boolean showNotify) {
        createDownloadListener();
        DownloadEngine.getInstance().createTask(url).setPath(getFilePath(url)).setTag(name)
                .setAllowResume(true).setListener(this.downloadListener).start();
        // The URL is recorded under lock because the engine callbacks read downloadingUrls while
        // holding it.
        if (showNotify) {
            synchronized (this.lock) {
                this.downloadingUrls.add(url);
            }
        }
    }

    /**
     * Starts a task that bypasses the shared callback, so the DownloadUrlListener objects are not
     * told and no notification or install step follows. Resume is allowed, up to 3 retries are
     * set, and failures are reported to callback.onError.
     */
    public void downloadFile(String url, String name, final DownloadEngineTask.DownloadTaskCallback callback) {
        DownloadEngine.getInstance().createTask(url).setPath(getFilePath(url)).setTag(name)
                .addHeader(StringDecoder.decode(""), StringDecoder.decode(""))
                .setAllowResume(true).setRetryCount(3).setTimeout(1000).setCallback(callback)
                .setListener(new DownloadCallback() {
            @Override
            public void onCompleted(DownloadEngineTask task) {
                LogUtils.logi(DownloadNotificationManager.TAG, StringDecoder.decode("") +
                        task.getTag() + StringDecoder.decode(""));
            }

            @Override
            public void onPaused(DownloadEngineTask task, int downloadedBytes, int totalBytes) {
                LogUtils.logi(DownloadNotificationManager.TAG, StringDecoder.decode("") +
                        task.getTag() + StringDecoder.decode(""));
            }

            @Override
            public void onCancelled(DownloadEngineTask task) {
                LogUtils.logi(DownloadNotificationManager.TAG, StringDecoder.decode("") +
                        task.getTag() + StringDecoder.decode(""));
            }

            @Override
            public void onFailed(DownloadEngineTask task, Throwable e) {
                LogUtils.loge(DownloadNotificationManager.TAG,
                        StringDecoder.decode("") + task.getTag() +
                                StringDecoder.decode("") + e.getMessage());
                LogUtils.logw(DownloadNotificationManager.TAG,
                        StringDecoder.decode("") + task.getTag() +
                                StringDecoder.decode(""));
                // callback must be non-null, because it is dereferenced here without a check.
                callback.onError(task);
            }

            @Override
            public void onRetry(DownloadEngineTask task, Throwable e, int retryCount, int maxRetryCount) {
                LogUtils.logw(DownloadNotificationManager.TAG, StringDecoder.decode("") +
                        task.getTag() + StringDecoder.decode("") + retryCount +
                        StringDecoder.decode("") + Thread.currentThread());
                // Fires when retryCount reaches 3, the same value passed to setRetryCount, and
                // sends event 999 to the task.
                if (retryCount == 3) {
                    task.sendEvent(999, true);
                }
            }

            @Override
            public void onProgress(DownloadEngineTask task, int downloadedBytes, int totalBytes) {
                LogUtils.logi(DownloadNotificationManager.TAG, StringDecoder.decode("") +
                        task.getTag() + StringDecoder.decode("") + totalBytes +
                        StringDecoder.decode("") + downloadedBytes);
            }
        }).start();
    }

    /**
     * Removes the notification posted under this task's id. Exceptions are printed and swallowed,
     * as in showNotification.
     */
    private void cancelNotification(DownloadEngineTask task) {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(
                            StringDecoder.decode(""));
            int id = task.getId();
            notificationManager.cancel(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the icon if none is cached or the cached bitmap was recycled. If the app icon can't
     * be read and nothing is cached, it returns null.
     */
    private Bitmap loadAppIcon() {
        synchronized (this) {
            if (this.appIconBitmap == null || this.appIconBitmap.isRecycled()) {
                Drawable drawable = AppUtils.getAppIcon(this.context, this.context.getPackageName());
                if (drawable != null) {
                    this.appIconBitmap = BitmapConverter.toBitmap(drawable);
                }
            }
            return this.appIconBitmap;
        }
    }

    /**
     * Duplicates, judged by equals, are ignored, so a listener added twice is notified only once
     * per event.
     */
    public void addListener(DownloadUrlListener listener) {
        synchronized (this.lock) {
            if (this.listeners == null) {
                this.listeners = new ArrayList<>();
            }

            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    /**
     * Does nothing if no listener was ever added.
     */
    public void removeListener(DownloadUrlListener listener) {
        synchronized (this.lock) {
            if (this.listeners != null) {
                this.listeners.remove(listener);
            }
        }
    }

    /**
     * Null or empty URLs are ignored; otherwise the task is cancelled by the id that getTaskId
     * derives.
     */
    public void cancelDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        DownloadEngine.getInstance().cancel(getTaskId(url));
    }

    /**
     * Only checks that a file exists at the computed path.
     */
    public static boolean isDownloaded(String url) {
        return new File(getFilePath(url)).exists();
    }

    public static long getTotalSize(String url) {
        return DownloadEngine.getInstance().getTotalBytes(getTaskId(url));
    }

    public static long getDownloadedSize(String url) {
        return DownloadEngine.getInstance().getDownloadedBytes(getTaskId(url));
    }

    /**
     * Uses the same percentage rule as the notification: 30 of 120 bytes gives 25, and the result
     * is 0 when either size is not positive.
     */
    public static int getDownloadProgress(String url) {
        long downloaded = getDownloadedSize(url);
        long total = getTotalSize(url);
        return total > 0 && downloaded > 0 ? (int) (downloaded * 100 / total) : 0;
    }

    public static int getDownloadStatus(String url) {
        return DownloadEngine.getInstance().getStatus(getTaskId(url), getFilePath(url));
    }

    /**
     * True when the engine's status is 1, 2, 3 or 6; any other value counts as inactive.
     */
    public static boolean isTaskActive(String url) {
        int status = getDownloadStatus(url);
        return status == 1 || status == 6 || status == 2 || status == 3;
    }

    /**
     * The id comes from both the URL and its computed file path, which is how the query and cancel
     * helpers find the task started for the same URL.
     */
    public static int getTaskId(String url) {
        return FileStatusUtils.getTaskId(url, getFilePath(url));
    }

    /**
     * Empty or null input returns an empty string. Otherwise the URL is split on a decoded
     * separator. When that gives more than one piece, the last piece, behind a decoded prefix,
     * becomes the suffix; with one piece there is no suffix. The result is the directory, a
     * separator, the EncodeUtils.OooO0o result for the whole URL, then the suffix.
     */
    public static String getFilePath(String remotePath) {
        String fileName = "";
        if (TextUtils.isEmpty(remotePath)) {
            return "";
        }

        String[] splitUrl = remotePath.split(StringDecoder.decode(""));
        if (splitUrl.length > 1) {
            fileName = StringDecoder.decode("") + splitUrl[splitUrl.length - 1];
        }
        String preFileName = EncodeUtils.OooO0o(remotePath);
        fileName.length();
        return IConstants.oo0o0Oo.OooO0o0 + File.separator +
                preFileName + fileName;
    }

    static {
        TAG = "";
    }
}
