/*
 * Shows a banner ad in a given container when the user presses back on the home screen, and runs
 * the real back action once the ad ends. The ad is shown at most once per configured interval. The
 * constructor preloads an ad while the container is hidden. handleBackPress stores the caller's
 * callback and then either reveals the container or forwards the back press at once. When the ad
 * worker reports close, failure, show failure or video finish, the stored callback runs once, the
 * container is cleared and the next ad is loaded. The last show time is read from and written to
 * AppStatePrefs rather than kept in this object.
 */
package com.lorvaria.cleaner.ad.backad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.module.home.index.bean.Type10ConfigBean;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.AppStatePrefs;
import unnamed.BackPressHandler;
import unnamed.StringDecoder;

public class HomeBackPressAdHandler implements BackPressHandler {
    private final Activity activity;

    /**
     * 广告配置
     */
    private Type10ConfigBean config;
    /**
     * 广告容器
     */
    private ViewGroup adContainer;
    /**
     * 广告对象
     */

    private AdWorker adWorker;

    private BackPressHandler.BackPressCallback callback;

    private static final long INTERVAL_MS = 30 * 60 * 1000;

    private static final long AD_TIMEOUT_MS = 120 * 1000;

    private long lastShowTime;

    private static final long SHORT_INTERVAL_MS = 30 * 60 * 1000; // 30分钟
    private static final long LONG_INTERVAL_MS = 30 * 60 * 1000; // 30分钟
    private static final long DELAY_MS = 2000; // 2秒

    /**
     * Set by onAdLoaded once the worker has put a view into the container, and cleared by
     * resetBannerView; when true, showAdWithDelay only has to reveal the container.
     */
    private boolean adShown; // 标记广告是否已经展示过

    public HomeBackPressAdHandler(@NonNull Activity activity, ViewGroup adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
        // Starts hidden so that an ad preloaded below is rendered but not seen until
        // showAdWithDelay makes the container visible.
        this.adContainer.setVisibility(View.INVISIBLE);
        config = CommonSettingConfig.getInstance().getType10Config();
        if(config!=null){
            loadAd(activity, adContainer);
        }
    }

    /**
     * Shows the ad only when strictly more than intervalMs has passed since the stored show time;
     * otherwise it performs the back action at once. For example, with an interval of 1,800,000 ms
     * and a last show 600,000 ms ago, the callback runs and no ad appears.
     */
    private void showAdWithDelay(long intervalMs) {
        long lastShowTime = AppStatePrefs.getLastShowTime(); // 获取上次展示广告的时间
        long now = System.currentTimeMillis();
        if (now - lastShowTime > intervalMs) {
            if (adShown) {
                adContainer.setVisibility(View.VISIBLE);
            } else {
                adContainer.setVisibility(View.VISIBLE);
                if (adWorker == null) {
                    loadAd(activity, adContainer);
                } else {
                    adWorker.load();
                }
            }
            // Recorded as soon as the container is revealed, before the ad reports that it loaded,
            // so a failed load still starts a new interval.
            AppStatePrefs.recordShowTime(); // 记录当前时间作为最后展示广告的时间
        } else {
            if (callback != null) callback.onBackPressed();
        }
    }

    /**
     * Returns the container to its hidden, empty state and starts loading the next ad, so a later
     * back press can show it without waiting.
     */
    private void resetBannerView() {
        adContainer.removeAllViews();
        adContainer.setVisibility(View.INVISIBLE);
        adShown = false;  // 重置标志位，允许下次展示广告
        if (adWorker != null) {
            adWorker.load();
        }
    }

    /**
     * 加载广告
     * @param adContainer adContainer
     */
    private void loadAd(@NonNull Activity activity, ViewGroup adContainer) {

        // Only one worker is ever created here; later loads go through adWorker.load().
        if (adWorker != null || activity == null) {
            return;
        }
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(adContainer);
        SceneAdRequest sceneAdRequest = new SceneAdRequest(StringDecoder.decode(""));
        // Close, failure, show failure and video finish all end the ad the same way. The null
        // check on callback means events from the constructor's preload, when no back press is
        // pending, change nothing.
        adWorker = new AdWorker(activity, sceneAdRequest, adWorkerParams, new SimpleAdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (callback != null) {
                    callback.onBackPressed();
                    resetBannerView();
                    // Cleared so that the pending back press is delivered only once, even if
                    // several end events arrive.
                    callback = null;
                }
            }

            @Override
            public void onAdFailed(String msg) {
                if (callback != null) {
                    callback.onBackPressed();
                    resetBannerView();
                    callback = null;
                }
            }

            @Override
            public void onAdLoaded() {
                // Shown as soon as it loads; after a preload the container is still invisible, so
                // the ad stays hidden until a back press reveals it.
                adWorker.show(activity);
                if (adContainer.getChildCount() > 0) //说明已经添加了广告视图
                {
                    adShown = true; // 标记广告已经展示过
                }
            }

            @Override
            public void onAdShowFailed() {
                if (callback != null) {
                    callback.onBackPressed();
                    resetBannerView();
                    callback = null;
                }
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
                if (callback != null) {
                    callback.onBackPressed();
                    resetBannerView();
                    callback = null;
                }
            }

        });
        adWorker.load();

    }

    @Override
    public void handleBackPress(BackPressCallback callback) {


            // A visible container means an ad is already on screen for an earlier back press, so
            // this press is ignored and the stored callback is kept.
            if (this.adContainer.getVisibility() == View.VISIBLE) {
                return;
            }
            this.callback = callback;
            // The config is re-read on each press; if there is none, the back action runs at once
            // and no ad is shown.
            config = CommonSettingConfig.getInstance().getType10Config();
            if (this.config == null) {
                callback.onBackPressed();
                return;
            }
            if (this.config.priorityAd) {
                // adDuration is in seconds; multiplying by 1000L gives milliseconds as a long, so
                // 1800 becomes 1,800,000 ms.
                showAdWithDelay(config.adDuration * 1000L  );
            } else {
                showAdWithDelay(config.adDuration * 1000L);
            }

    }

    @Override
    public void destroy() {
        if (adContainer != null) {
            resetBannerView();
            callback = null;
        }
        lastShowTime = 0;
    }

}
