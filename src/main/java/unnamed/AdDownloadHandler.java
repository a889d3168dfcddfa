/*
 * Parses a JSON action string and, when its type field matches the expected download action, turns
 * the embedded payload into a CommonAdDownloadInfo and acts on it. An installed package is
 * launched and the launch is reported. Otherwise the code either opens a URI built from a prefix
 * plus the package name, or goes to handleDownload. handleDownload starts the download directly or
 * asks the user first through ConfirmDownloadActivity, and it is also the fallback when the market
 * intent throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;

import org.json.JSONObject;

/**
 * 用于处理广告下载事件
 */
public class AdDownloadHandler extends ActionHandler {

    /**
     * Returns true once the action type matches, even if the payload parses to null; returns false
     * for a non-matching type or for any exception, including malformed JSON in value.
     */
    @Override
    public boolean handle(Context context, String value) {
        try {
            JSONObject json = new JSONObject(value);
            String actionType = json.optString(StringDecoder.decode(""));
            // optString yields an empty string rather than null for a missing key, so the isEmpty
            // check rejects actions that carry no type.
            if (!TextUtils.isEmpty(actionType) && actionType.equals(StringDecoder.decode(""))) {
                CommonAdDownloadInfo info = JSON.parseObject(json.optString(StringDecoder.decode("")), CommonAdDownloadInfo.class);
                if (info != null) {
                    //下载 or 安装应用
                    if (AppUtils.isAppInstall(context, info.getPackageName())) {
                        //如果应用已存在 直接打开应用
                        AppUtils.launchApp(context, info.getPackageName());
                        //启动应用 统计
                        ZhikeAdDownloadManager.getInstance(context).reportDownloadEvent(StringDecoder.decode(""), info.getPackageName());
                    } else if (info.isJumpMarket()) {

                        try {
                            // 跳转应用商店
                            Uri uri = Uri.parse(StringDecoder.decode("") + info.getPackageName());
                            Intent intent = new Intent(StringDecoder.decode(""), uri);
                            // NEW_TASK is required because the context passed in need not be an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                            // If no activity accepts the market intent, startActivity throws and
                            // the ad falls back to the direct download path.
                            handleDownload(context, info);
                        }

                    } else {
                        handleDownload(context, info);
                    }
                }
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Downloads or installs at once when the URL is already downloaded or no notification is
     * wanted; otherwise opens the confirmation screen, but only when no task for that URL is
     * active, so repeat clicks during a running download do nothing.
     */
    private void handleDownload(Context context, CommonAdDownloadInfo info) {
        //已下载或无需通知时直接下载或安装
        if (DownloadNotificationManager.isDownloaded(info.getDownloadUrl()) || !info.isNeedNotify()) {
            ZhikeAdDownloadManager.getInstance(context).startDownloadOrInstall(info.getDownloadUrl(), info.getAppName(), info.getPackageName(), info.isNeedNotify());
        } else {
            if (!DownloadNotificationManager.isTaskActive(info.getDownloadUrl())) {
                //启动确认下载Activity
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                // The whole info object travels as an extra, so CommonAdDownloadInfo must be
                // Serializable or Parcelable for this putExtra call to compile.
                intent.putExtra(StringDecoder.decode(""), info);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
            }

        }
    }


}
