/*
 * Keeps a list of app offers, downloads their installer files through PackageDownloadManager,
 * installs or launches them, and reports each change to the WebCallback as a decoded result key
 * plus arguments. updateAppList has to run before the rest. It stores the list that findAppItem
 * searches and sets each offer's type from installed packages, active downloads and existing
 * files. It also registers the receiver whose callbacks are onPrimaryAction and onSecondaryAction,
 * then sends the list as JSON. The context is held weakly. release nulls the download manager,
 * callback and usually the context reference, so no other method should be called after it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppDownloadManager implements ReceiverFactory.ActionCallback {

    /**
     * 上下文
     */
    public WeakReference<Context> mContextRef;

    /**
     * Receives every status update as a decoded key plus package or list data; nulled by release.
     */
    private WebCallback mCallback;

    /**
     * Stored by updateAppList; while it is null, findAppItem returns null and the events keyed by
     * package name are dropped.
     */
    private List<AppOfferInfo> mAppList;

    private PackageDownloadManager mDownloadManager;

    /**
     * Created once, in the first updateAppList call; release unregisters it only if the context is
     * still alive.
     */
    private BroadcastReceiver mInstallReceiver;

    /**
     * 构造器
     *
     * @param context  上下文
     * @param callback 回调函数
     */
    public AppDownloadManager(Context context, WebCallback callback) {
        this.mContextRef = new WeakReference<>(context);
        this.mCallback = callback;
        mDownloadManager = new PackageDownloadManager();
    }

    /**
     * 通过packageName找到对应的app
     */
    private AppOfferInfo findAppItem(String packageName) {
        if (mAppList == null) {
            return null;
        }

        AppOfferInfo appOfferInfo = null;
        for (AppOfferInfo item : mAppList) {
            // Matches the offer's title, not getPackageName, ignoring case; with duplicate titles
            // the first offer in the list wins.
            if (item.getTitle().equalsIgnoreCase(packageName)) {
                appOfferInfo = item;
                break;
            }
        }
        return appOfferInfo;
    }

    /**
     * 获取对应app文件
     *
     * @param packageName 包名
     */
    private File getApkFile(String packageName) {
        // Directory constant plus a name formatted from the package name; download, install and
        // existence checks all build the path here, so they always point at the same file.
        return new File(IConstants.oo0o0Oo.OooO0o0, String.format(Locale.getDefault(), StringDecoder.decode(""), packageName));
    }

    /**
     * Looks up the offer by title and forwards its url and package name; titles not in the current
     * list send nothing.
     */
    private void reportAppStatus(String statisticsTag, String title) {
        // 先找到对应的app
        AppOfferInfo appItem = findAppItem(title);
        if (appItem == null) {
            return;
        }

        String adUrl = appItem.getUrl();
        String packageName = appItem.getPackageName();
        sendStatistics(statisticsTag, adUrl, packageName);
    }

    private void sendStatistics(String statisticTag, String adUrl, String packageName) {
        // An empty tag, url or package name drops the event, and so does a context that has been
        // collected.
        if (TextUtils.isEmpty(statisticTag) || TextUtils.isEmpty(adUrl) || TextUtils.isEmpty(packageName)) {
            return;
        }

        Context context = mContextRef.get();
        if (context == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), adUrl);
            jsonObject.put(StringDecoder.decode(""), packageName);
        } catch (JSONException e) {
            // A JSON failure is only logged, and the event is still sent with whatever fields were
            // put before it.
            LogUtils.loge(StringDecoder.decode(""), e);
        }

        StatisticsManager.getIns(context).doStatistics(statisticTag, jsonObject);
    }

    /**
     * 安装APK
     *
     * @param title 标题
     */
    public void installApk(String title) {
        // A successful gotoInstall ends here; otherwise only a missing file is reported upward,
        // while an existing file that failed to install produces no callback.
        File downloadFile = getApkFile(title);
        if (AppUtils.gotoInstall(mContextRef.get(), downloadFile)) {
            return;
        }

        if (!downloadFile.exists() || !downloadFile.isFile()) {
            // 文件不存在时，通知上层更新状态
            mCallback.onResult(StringDecoder.decode(""), title);
        }
    }

    /**
     * Called by the install receiver; only packages present in the current offer list trigger the
     * callback and statistics.
     */
    @Override
    public void onPrimaryAction(String packageName) {
        // 先找到对应的app
        AppOfferInfo appItem = findAppItem(packageName);
        if (appItem == null) {
            return;
        }

        // 通知上层更改状态
        mCallback.onResult(StringDecoder.decode(""), packageName);

        // 发送统计事件
        sendStatistics(StringDecoder.decode(""), appItem.getUrl(), appItem.getPackageName());
    }

    @Override
    public void onSecondaryAction(String packageName) {
        Context context = mContextRef.get();
        // This default key is sent when the context is gone or the permission checked below is not
        // granted.
        String result = StringDecoder.decode("");
        if (context != null && ContextCompat.checkSelfPermission(context,
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            // With the permission, the result depends only on whether the installer file is
            // already on disk.
            File downloadFile = getApkFile(packageName);
            if (downloadFile.exists() && downloadFile.isFile()) {
                result = StringDecoder.decode("");
            } else {
                result = StringDecoder.decode("");
            }
        }

        // 更新状态
        mCallback.onResult(result, packageName);
    }

    /**
     * 更新app列表，并且处理app的安装状态
     *
     * @param appList 数据列表
     */
    public void updateAppList(List<AppOfferInfo> appList) {

        // The context may be null here and is passed unchanged to the download and
        // installed-package queries.
        Context context = mContextRef.get();
        // 找出所有正在下载中的包名
        Set<String> downloadingSet = mDownloadManager.getDownloadingPackages(context);
        // 已安装的应用
        List<String> installedPackages = AppUtils.getAllInstallPackage(context);
        // Stored before the loop so later lookups see the same objects that setOfferType changes
        // in place.
        mAppList = appList;
        // 给列表中的应用设置对应的offerType类型
        JSONArray appArray = new JSONArray();
        for (int i = 0; i < appList.size(); i++) {
            AppOfferInfo appOfferInfo = appList.get(i);
            String packageName = appOfferInfo.getTitle();
            // Installed apps get their type from the downloading set; apps that are not installed
            // get it from whether their installer file exists.
            if (installedPackages != null && installedPackages.contains(packageName)) {
                // 已经安装，按是否在下载集合中设置状态
                appOfferInfo.setOfferType(StringDecoder.decode(downloadingSet != null && downloadingSet.contains(packageName) ? "" : ""));
            } else {
                // 未安装，按安装包文件是否存在设置状态
                File apkFile = getApkFile(packageName);
                appOfferInfo.setOfferType(StringDecoder.decode(apkFile.exists() && apkFile.isFile() ? "" : ""));
            }

            try {
                // Writing by index keeps the JSON aligned with the list; if toJson throws, that
                // slot stays empty and later indexed puts pad it with null.
                appArray.put(i, appOfferInfo.toJson());
            } catch (JSONException e) {
                LogUtils.loge(StringDecoder.decode(""), e);
            }
        }

        // 处理安装
        if (mInstallReceiver == null) {
            // Registered only once, so repeated list updates do not stack duplicate receivers.
            mInstallReceiver = ReceiverFactory.createReceiver(context, this);
        }
        // 回调给上层最新数据列表
        mCallback.onResult(StringDecoder.decode(""), appArray.toString());
    }

    /**
     * The download manager is released first; the context reference is cleared only when a
     * receiver existed, inside that branch.
     */
    public void release() {
        if (mDownloadManager != null) {
            mDownloadManager.release();
            mDownloadManager = null;
        }

        if (mInstallReceiver != null) {
            if (mContextRef != null) {
                Context context = mContextRef.get();
                if (context != null) {
                    context.unregisterReceiver(mInstallReceiver);
                }

                mContextRef.clear();
                mContextRef = null;
            }

            mInstallReceiver = null;
        }

        if (mAppList != null) {
            mAppList.clear();
            mAppList = null;
        }

        if (mCallback != null) {
            mCallback = null;
        }

    }

    public void openApp(String packageName) {
        Context context = mContextRef.get();
        if (context == null) {
            return;
        }

        // If launching fails and the app is installed, nothing is reported; if it is not
        // installed, the state is chosen exactly as in onSecondaryAction.
        if (!AppUtils.launchApp(context, packageName)) {
            // 如果启动失败，判断是否安装
            if (!AppUtils.isAppInstall(context, packageName)) {
                // 未安装，更新状态
                String result = StringDecoder.decode("");
                if (ContextCompat.checkSelfPermission(context,
                        StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
                    File downloadFile = getApkFile(packageName);
                    if (downloadFile.exists() && downloadFile.isFile()) {
                        result = StringDecoder.decode("");
                    } else {
                        result = StringDecoder.decode("");
                    }
                }

                // 更新状态
                mCallback.onResult(result, packageName);
            }
        }

    }

    /**
     * 下载apk
     *
     * @param adUrl       广告url
     * @param packageName app包名
     */
    public void downloadApk(String adUrl, String packageName) {
        // Saved at the same path getApkFile gives, so installApk and the existence checks find the
        // finished file.
        String saveLocation = getApkFile(packageName).getPath();
        // The package name becomes the task tag that the callbacks read back; the start statistic
        // below is sent right after the request, whatever the outcome.
        mDownloadManager.download(adUrl, saveLocation, packageName, new DownloadCallback() {
            @Override
            public void onCompleted(DownloadEngineTask task) {
                // 下载完成，更新状态
                String downloadedPackageName = (String) task.getTag();
                mCallback.onResult(StringDecoder.decode(""), downloadedPackageName);
                reportAppStatus(StringDecoder.decode(""), downloadedPackageName);
            }

            @Override
            public void onFailed(DownloadEngineTask task, Throwable error) {
                // 下载失败，更新状态
                mCallback.onResult(StringDecoder.decode(""), task.getTag());
            }

            @Override
            public void onProgress(DownloadEngineTask task, int currentLength, int totalLength) {
                // 有进度更新，调用方法更新进度
                float progress = currentLength * 100.0F / totalLength;
                // Progress is a float percentage, for example 512 of 2048 gives 25.0; a total
                // length of 0 yields Infinity or NaN rather than an exception.
                mCallback.onResult(StringDecoder.decode(""), task.getTag(), String.valueOf(progress));
            }
        });
        // 上报统计
        reportAppStatus(StringDecoder.decode(""), packageName);
    }

    /**
     * Cancels by package name, the same key the download was started with.
     */
    public void cancelDownload(String packageName) {
        mDownloadManager.cancel(packageName);
    }

    /**
     * 去系统设置打开权限界面
     */
    public void openAppSettings() {
        // Builds an intent with a decoded action and a URI naming this app's package; a failure to
        // start it is printed and ignored.
        Context context = mContextRef.get();
        Intent intent = new Intent(StringDecoder.decode(""));
        Uri uri = Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null);
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
