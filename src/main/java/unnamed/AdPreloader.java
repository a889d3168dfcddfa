/*
 * Starts ad asset predownload only when at least 24 hours have passed since a stored date. It then
 * fetches a preload config and turns it into entries. When any entries exist, it hands them to the
 * download manager on a global worker thread after a delay.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.List;

/**
 * 广告预下载管理器
 */
public class AdPreloader {

    /**
     * Retry count handed to startBatchDownload for the whole batch.
     */
    private static final int RETRY_COUNT = 3;
    /**
     * Thirty seconds in milliseconds, the wait before the batch download begins.
     */
    private static final int DELAY_MILLIS = 30 * 1000;

    public static final int MIN_SDK_VERSION = 24;

    public static void preload(final Context context) {
        int hours = AdDisplayPrefs.getHoursSinceLastDate(context);
        // Fewer than 24 hours (for example 23) logs and returns without any request; 24 or more
        // goes on to fetch the config.
        if (hours < 24) {
            LogUtils.logw(null, StringDecoder.decode("") + hours);
            return;
        }
        PreloadConfigFetcher.getInstance().requestPreloadConfig(context, new ResultCallback<PreloadConfig>() {
            @Override
            public void onSuccess(final PreloadConfig preloadConfig) {
                // 解析配置
                List preloadEntries = PreloadEntry.fromPreloadConfig(preloadConfig);
                LogUtils.logi(null, StringDecoder.decode("") + preloadEntries.size());
                // An empty entry list starts no download and only logs.
                if (preloadEntries.size() > 0) {
                    LogUtils.logi(null, StringDecoder.decode(""));
                    // 延迟启动
                    ThreadUtils.runInGlobalWorkThreadDelay(() -> ZhikeAdDownloadManager.getInstance(context).startBatchDownload(preloadEntries, RETRY_COUNT), DELAY_MILLIS);
                } else {
                    LogUtils.logi(null, StringDecoder.decode(""));
                }

            }

            @Override
            public void onFail(String s) {
                LogUtils.logi(null, StringDecoder.decode("") + s);
            }
        });
    }
}
