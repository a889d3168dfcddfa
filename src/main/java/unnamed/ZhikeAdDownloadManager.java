/*
 * Manages ad app downloads. A caller registers a URL with an app and package name, and the manager
 * then launches the app if it is installed, opens the installer if the file is already downloaded,
 * or starts a download through DownloadNotificationManager. Download callbacks update or clear a
 * custom progress notification, and its button sends a package-scoped broadcast back to
 * actionReceiver to pause or resume. The downloadBeans map is shared state, guarded by
 * synchronizing on itself when beans are added and notifications drawn. Batch preloading downloads
 * the chosen entries one after another, each finished task starting the next.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.ZhikeDownloadBean;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告下载管理类
 */
public class ZhikeAdDownloadManager {

    /**
     * Lazily created singleton; volatile so a thread passing the unlocked null check in
     * getInstance sees a fully constructed object.
     */
    private static volatile ZhikeAdDownloadManager instance;
    /**
     * Action set on the pause-button intents and added to the receiver's filter in
     * registerReceivers.
     */
    private static final String notifyAction = StringDecoder.decode("");
    /**
     * Extra key under which those intents carry the download URL.
     */
    private static final String extraKey = StringDecoder.decode("");
    /**
     * Checked in registerReceivers so the listener and receiver are added only once per manager.
     */
    private volatile boolean receiverRegistered;
    private final Context appContext;
    /**
     * URLs allowed to show a notification. Filled only by addDownload when showNotify is true, and
     * no shown code removes entries.
     */
    private Set<String> notifiableKeys = new HashSet<>();
    /**
     * Beans keyed by download URL. The first registration of a URL wins, and addDownload ignores
     * later ones.
     */
    private final Map<String, ZhikeDownloadBean> downloadBeans = new HashMap<>();
    /**
     * Added to DownloadNotificationManager in registerReceivers. Each callback looks up the bean
     * by URL and skips event reporting for URLs never added here.
     */
    private DownloadUrlListener downloadListener = new DownloadUrlListener() {
        @Override
        public void onComplete(String downloadUrl) {
            // Removes the progress notification, using the task id as the notification id.
            cancelNotification(downloadUrl);
            ZhikeDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean != null) {
                ZhikeAdDownloadManager.this.reportDownloadEvent(StringDecoder.decode(""), bean.getPackageName());
                InstallAppData installAppData = new InstallAppData();
                installAppData.setAdSource(StringDecoder.decode(""));
                installAppData.setPackageName(bean.getPackageName());
                // The path is derived from the URL by DownloadNotificationManager and handed to
                // the install reminder scan.
                installAppData.setFilePath(DownloadNotificationManager.getFilePath(bean.getDownloadUrl()));
                InstallReminderManager.getInstance().scan(installAppData);
                File installFile = new File(DownloadNotificationManager.getFilePath(bean.getDownloadUrl()));
                // The install event is reported only when the downloaded file really exists as a
                // regular file.
                if (appContext != null && installFile.exists() && installFile.isFile()) {
                    ZhikeAdDownloadManager.this.reportInstallEvent(StringDecoder.decode(""), bean.getPackageName());
                }
            }
        }

        @Override
        public void onStart(String downloadUrl) {
            // Clears any notification left over from an earlier pause or failure before the new
            // run starts.
            cancelNotification(downloadUrl);
            ZhikeDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean != null) {
                ZhikeAdDownloadManager.this.reportDownloadEvent(StringDecoder.decode(""), bean.getPackageName());
            }

        }

        @Override
        public void onCancel(String downloadUrl) {
            // Cancel and fail redraw the notification instead of clearing it, so the paused or
            // failed state and its button stay visible.
            showNotification(downloadUrl);
            ZhikeDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean != null) {
                ZhikeAdDownloadManager.this.reportDownloadEvent(StringDecoder.decode(""), bean.getPackageName());
            }
        }

        @Override
        public void onProgress(String downloadUrl, int progress, long total) {
            // Throttles redraws to about one per second per URL. Example: last update at 10,000
            // ms, so progress at 10,800 is skipped, while progress at 11,001 redraws and resets
            // the timestamp. showNotification takes the same lock again, which Java monitors
            // allow.
            synchronized (downloadBeans) {
                ZhikeDownloadBean bean = downloadBeans.get(downloadUrl);
                if (bean != null) {
                    if (System.currentTimeMillis() - bean.getLastUpdateTime() > 1000L) {
                        showNotification(downloadUrl);
                        bean.setLastUpdateTime(System.currentTimeMillis());
                    }
                }
            }
        }

        @Override
        public void onFail(String downloadUrl) {
            showNotification(downloadUrl);
            ZhikeDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean != null) {
                ZhikeAdDownloadManager.this.reportDownloadEvent(StringDecoder.decode(""), bean.getPackageName());
            }
        }
    };
    /**
     * Captured once when the manager is created and used as every notification's time, so all of
     * them show the same timestamp.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * 通知栏点击，继续添加或暂停下载
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Analytics hook called before any handling, including for intents that are ignored.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            // Broadcasts with any other action are ignored.
            if (action.equals(StringDecoder.decode(""))) {
                String downloadUrl = intent.getStringExtra(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(downloadUrl)) {
                    // -2: 下载已暂停
                    boolean statusPause = DownloadNotificationManager.getDownloadStatus(downloadUrl) == -2;
                    if (statusPause) {
                        // The URL is already in downloadBeans, so addDownload returns early and
                        // the existing bean, with its names and notify setting, stays in place.
                        startDownload(downloadUrl, null, null);
                    } else {
                        // Any status other than paused counts as active: the download is cancelled
                        // and the notification redrawn so its button offers resume.
                        DownloadNotificationManager.getInstance(context).cancelDownload(downloadUrl);
                        showNotification(downloadUrl);
                    }
                }
            }
        }
    };
    private Map<String, AdPlanDto> adPlans = new ConcurrentHashMap<>();


    /**
     * 获取创建通知的PendingIntent
     */
    private PendingIntent createPausePendingIntent(String downloadUrl) {
        // The intent is limited to this app's package and tagged with the package as category,
        // matching the filter built in registerReceivers.
        Intent i = new Intent();
        i.putExtra(extraKey, downloadUrl);
        i.setAction(notifyAction);
        i.addCategory(appContext.getPackageName());
        i.setPackage(appContext.getPackageName());
        // The request code is the task id shifted right by two. Task ids 12 to 15 all give 3, and
        // FLAG_UPDATE_CURRENT then makes them share one PendingIntent that carries the latest
        // extras.
        int requestCode = DownloadNotificationManager.getTaskId(downloadUrl) >> 2;
        // Analytics hooks wrap the getBroadcast call with the same arguments.
        PushAutoTrackHelper.hookIntentGetBroadcast(appContext, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent contentIntent = PendingIntent.getBroadcast(appContext, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(contentIntent, appContext, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        return contentIntent;
    }

    private void cancelNotification(String downloadUrl) {
        try {
            // Errors here are caught and printed so a download callback carries on.
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
            notificationManager.cancel(DownloadNotificationManager.getTaskId(downloadUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the first call's context is used; contexts passed later are ignored once the instance
     * exists.
     */
    public static ZhikeAdDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ZhikeAdDownloadManager.class) {
                if (instance == null) {
                    instance = new ZhikeAdDownloadManager(context);
                }
            }
        }
        return instance;
    }

    private ZhikeAdDownloadManager(Context context) {
        // Keeps the application context, so no Activity is held by the singleton.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Runs on every startDownloadOrInstall call, and the flag makes it a one-time setup. The
     * receiver is not exported, so only broadcasts from this app, such as the pause button's
     * PendingIntent, reach it.
     */
    private void registerReceivers() {
        if (!receiverRegistered) {
            DownloadNotificationManager.getInstance(appContext).addListener(downloadListener);
            IntentFilter notifyFilter = new IntentFilter();
            notifyFilter.addAction(notifyAction);
            notifyFilter.addCategory(appContext.getPackageName());
            appContext.registerReceiver(actionReceiver, notifyFilter, Context.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

    }

    private void showNotification(String downloadUrl) {
        // Both checks run under the lock and return silently for URLs not added with showNotify or
        // not in downloadBeans.
        synchronized (downloadBeans) {
            if (!notifiableKeys.contains(downloadUrl)) {
                return;
            }
            ZhikeDownloadBean downloadBean = downloadBeans.get(downloadUrl);
            if (downloadBean == null) {
                return;
            }
            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, StringDecoder.decode(""));
                // A fresh RemoteViews is built on every call, so each redraw shows the current
                // sizes, progress and state.
                RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.sceneadsdk_zhike_download_notification_layout);
                builder.setAutoCancel(false)
                        .setCustomContentView(remoteViews)
                        .setWhen(startTime)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setChannelId(StringDecoder.decode(""))
                        .setSmallIcon(android.R.drawable.stat_sys_download);
                remoteViews.setTextViewText(R.id.download_name, downloadBean.getAppName());
                long allSize = DownloadNotificationManager.getTotalSize(downloadUrl);
                long downloadSize = DownloadNotificationManager.getDownloadedSize(downloadUrl);

                String downloadSizeInfo = String.format(
                        StringDecoder.decode(""),
                        FormatUtils.formatFileSize(downloadSize, 1),
                        FormatUtils.formatFileSize(allSize, 1)
                );
                remoteViews.setTextViewText(R.id.download_size_info, downloadSizeInfo);
                int progress = DownloadNotificationManager.getDownloadProgress(downloadUrl);
                // Maximum 100, so the progress value is read as a percentage.
                remoteViews.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);
                int state = DownloadNotificationManager.getDownloadStatus(downloadUrl);
                // A paused download swaps in the other button label and state text.
                boolean statusPause = state == -2;
                String pauseHint = StringDecoder.decode("");
                String downloadState = StringDecoder.decode("");
                if (statusPause) {
                    pauseHint = StringDecoder.decode("");
                    downloadState = StringDecoder.decode("");
                }
                remoteViews.setTextViewText(R.id.download_state, downloadState);
                remoteViews.setTextViewText(R.id.pause_btn, pauseHint);
                remoteViews.setOnClickPendingIntent(R.id.pause_btn, createPausePendingIntent(downloadUrl));
                Notification notification = builder.build();
                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
                // The channel is created on Android O and above before notify; creating a channel
                // that already exists with the same id adds no duplicate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""), StringDecoder.decode(""),
                            NotificationManager.IMPORTANCE_LOW);
                    channel.enableVibration(false);
                    notificationManager.createNotificationChannel(channel);
                }
                // The same task id is used by cancelNotification, so both act on the same
                // notification.
                int notifyId = DownloadNotificationManager.getTaskId(downloadUrl);
                notificationManager.notify(notifyId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notifyId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 添加任务到队列中.
     *
     * @param downloadUrl 下载地址
     * @param appName     应用名称
     * @param packageName 包名
     * @param showNotify  是否显示通知栏
     */
    private void addDownload(String downloadUrl, String appName, String packageName, boolean showNotify) {
        // Duplicate URLs return here, and only newly added URLs reach the scheduler call below,
        // which runs outside the lock.
        synchronized (downloadBeans) {
            if (downloadBeans.containsKey(downloadUrl)) {
                return;
            }
            ZhikeDownloadBean bean = new ZhikeDownloadBean(downloadUrl, appName, packageName);
            downloadBeans.put(downloadUrl, bean);
            if (showNotify) {
                notifiableKeys.add(downloadUrl);
            }
        }
        DownloadScheduler.getInstance().schedule(packageName);
    }

    public void startDownload(String downloadUrl, String packageName, String appName) {
        startDownloadOrInstall(downloadUrl, appName, packageName, false);
    }

    /**
     * Steps run in order: the URL is registered, the listener and receiver are set up, then one
     * branch runs. Installed package: launch it. Otherwise, a completed file opens the installer
     * and is reported; if no file exists, a download starts with a toast.
     */
    public void startDownloadOrInstall(String downloadUrl, String appName, String packageName, boolean showNotify) {
        LogUtils.logi(null, StringDecoder.decode("") + packageName + StringDecoder.decode("") + downloadUrl);
        addDownload(downloadUrl, appName, packageName, showNotify);
        registerReceivers();
        boolean isInstalled = AppUtils.isAppInstall(appContext, packageName);
        if (isInstalled) {
            AppUtils.launchApp(appContext, packageName);
            ZhikeAdDownloadManager.this.reportDownloadEvent(StringDecoder.decode(""), packageName);
        } else {
            boolean isDownloaded = DownloadNotificationManager.isDownloaded(downloadUrl);
            if (!isDownloaded) {
                DownloadNotificationManager.getInstance(appContext).startDownload(downloadUrl, appName, false);
                ToastUtils.makeText(appContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            } else {
                File targetFile = new File(DownloadNotificationManager.getFilePath(downloadUrl));
                AppUtils.gotoInstall(appContext, targetFile);
                ZhikeAdDownloadManager.this.reportInstallEvent(StringDecoder.decode(""), packageName);
                InstallAppData installAppData = new InstallAppData();
                installAppData.setAdSource(StringDecoder.decode(""));
                installAppData.setPackageName(packageName);
                installAppData.setFilePath(DownloadNotificationManager.getFilePath(downloadUrl));
                InstallReminderManager.getInstance().scan(installAppData);
            }
        }
    }

    /**
     * Returns true when putAdPlan stored a plan for this package, reporting an install event
     * first.
     */
    public boolean tryShowAdPlan(String packageName) {
        AdPlanDto adPlanDto = adPlans.get(packageName);
        if (adPlanDto != null) {
            reportInstallEvent(StringDecoder.decode(""), packageName);
            return true;
        }
        return false;
    }

    /**
     * Walks the list in order and picks entries until maxDownloadCount is reached, skipping URLs
     * already tracked, apps already installed and files already downloaded. Example: max 2 and
     * four entries where the second is installed gives the first and third; the fourth is logged
     * as skipped. A max of zero or less picks nothing, so the method logs and returns.
     */
    public void startBatchDownload(List<PreloadEntry> models, int maxDownloadCount) {
        StringBuilder allInfo = new StringBuilder();
        StringBuilder downloadedInfo = new StringBuilder();
        final List<PreloadEntry> downloadedTags = new ArrayList<>();
        for (PreloadEntry model : models) {
            allInfo.append(StringDecoder.decode(""));
            allInfo.append(model.getPackageName());
            allInfo.append(StringDecoder.decode(""));

            if (downloadedTags.size() < maxDownloadCount
                    && !downloadBeans.containsKey(model.getDownloadUrl())
                    && !AppUtils.isAppInstall(appContext, model.getPackageName())
                    && !DownloadNotificationManager.isDownloaded(model.getDownloadUrl())) {
                downloadedTags.add(model);
                downloadedInfo.append(StringDecoder.decode(""));
                downloadedInfo.append(model.getPackageName());
                downloadedInfo.append(StringDecoder.decode(""));
                downloadedInfo.append(model.getDownloadUrl());
                downloadedInfo.append(StringDecoder.decode(""));
                continue;
            }
            LogUtils.logw(null, StringDecoder.decode("") + model.getPackageName());
        }

        LogUtils.logw(null, StringDecoder.decode("") + maxDownloadCount +
                StringDecoder.decode("") + allInfo.toString());
        if (downloadedTags.size() == 0) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }

        LogUtils.logi(null, StringDecoder.decode("") + downloadedTags.size() +
                StringDecoder.decode("") + downloadedInfo.toString());
        // Chains the downloads. index names the entry whose task just finished. The callback
        // detaches itself, tracks success or failure, then starts the next entry with this same
        // callback. With three entries index moves 0, 1, 2, and after the third finish it is 3 and
        // the chain stops.
        DownloadEngineTask.DownloadTaskCallback callback = new DownloadEngineTask.DownloadTaskCallback() {
            private int index = 0;

            @Override
            public void onTaskFinished(DownloadEngineTask task) {
                task.removeCallback(this);
                task.setCallback(null);
                // A non-null error info for this code counts as failure; both branches track an
                // event for the same entry.
                if (task.getErrorInfo(999) != null) {
                    LogUtils.loge(null, StringDecoder.decode("") + index +
                            StringDecoder.decode("") +
                            task.getTag() + StringDecoder.decode("") + task.getPath());
                    PreloadEntry model = downloadedTags.get(index);
                    trackEvent(StringDecoder.decode(""), model);
                } else {
                    LogUtils.logi(null, StringDecoder.decode("") + index +
                            StringDecoder.decode("") +
                            task.getTag() + StringDecoder.decode("") + task.getPath());
                    PreloadEntry model = downloadedTags.get(index);
                    trackEvent(StringDecoder.decode(""), model);
                }

                index++;
                if (index < downloadedTags.size()) {
                    PreloadEntry model = downloadedTags.get(index);
                    LogUtils.logi(null, StringDecoder.decode("") + index +
                            StringDecoder.decode("") + model.getPackageName() +
                            StringDecoder.decode("") + model.getDownloadUrl());
                    trackEvent(StringDecoder.decode(""), model);
                    DownloadNotificationManager.getInstance(appContext).downloadFile(model.getDownloadUrl(), model.getPackageName(), this);
                } else {
                    LogUtils.logi(null, StringDecoder.decode("") +
                            index + StringDecoder.decode(""));
                }
            }
        };
        // Only the first entry is started here; the callback starts each later one after the
        // previous task finishes.
        PreloadEntry model = downloadedTags.get(0);
        LogUtils.logi(null, StringDecoder.decode("") +
                model.getPackageName() + StringDecoder.decode("") + model.getDownloadUrl());
        DownloadNotificationManager.getInstance(appContext).downloadFile(model.getDownloadUrl(), model.getPackageName(), callback);

    }

    public void reportInstallEvent(String action, String packageName) {

    }

    public void reportDownloadEvent(String action, String packageName) {

    }

    /**
     * Puts the event name and package into a map and sends it to StatsTracker with the entry's id,
     * ad source and type. Exceptions are swallowed, so tracking cannot break the download chain.
     */
    public void trackEvent(String eventName, PreloadEntry model) {
        try {
            Map<String, Object> datas = new HashMap<>();
            datas.put(StringDecoder.decode(""), eventName);
            datas.put(StringDecoder.decode(""), model.getPackageName());
            StatsTracker.getInstance(appContext).track(String.valueOf(model.getId()), model.getAdSourceId(), model.getTypeId(), datas);
        } catch (Exception e) {
        }
    }

    /**
     * Stored by package for tryShowAdPlan. The map is a ConcurrentHashMap, so a null package or
     * plan throws NullPointerException.
     */
    public void putAdPlan(String packageName, AdPlanDto adPlanDto) {
        adPlans.put(packageName, adPlanDto);
    }


}
