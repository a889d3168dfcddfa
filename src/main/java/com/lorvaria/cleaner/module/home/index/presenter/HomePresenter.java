/*
 * Gates and loads a home-screen ad. showAdIfReady checks the user-state flags and two configured
 * intervals, then loadAd builds one AdWorker and calls load. The worker's listener shows the ad
 * only while not paused and persists the show time, which the constructor restores. pause and
 * resume toggle that flag, and onActivityResult only logs events for request code 1001.
 */
package com.lorvaria.cleaner.module.home.index.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.ActivityNavigator;
import unnamed.AppEventTracker;
import unnamed.AppStatePrefs;
import unnamed.StringDecoder;
import unnamed.PermissionUtil;
import unnamed.IPresenter;

/**
 * 首页presenter，处理广告逻辑
 *
 */
public class HomePresenter implements IPresenter {

    private Activity activity;
    private AdWorker adWorker;
    private boolean paused;

    public static final int adRequestCode = 1001;

    /**
     * Milliseconds of the last shown ad, restored from storage; it is 0 when none is stored, so
     * the first interval check passes.
     */
    private long startTime;

    public HomePresenter(Activity activity) {
        this.activity = activity;
        startTime = ActivityNavigator.getLong(activity, StringDecoder.decode(""), 0L);
    }

    /**
     * True when any one flag is false, so loading continues only when all three are true.
     */
    private boolean shouldSkipAd() {
        return !AppStatePrefs.isVip() || !AppStatePrefs.isShielding3Min() || !AppStatePrefs.isSplashAdCold();
    }

    private void loadAd(int adId) {
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(null);
            SceneAdRequest request = new SceneAdRequest(String.valueOf(adId));
            adWorker = new AdWorker(activity, request, adWorkerParams, new SimpleAdListener() {

                @Override
                public void onAdLoaded() {
                    // A load that finishes while paused is dropped: the ad is not shown and
                    // startTime is not advanced.
                    if (!paused) {
                        adWorker.show(activity);
                        startTime = System.currentTimeMillis();
                        ActivityNavigator.putLong(activity, StringDecoder.decode(""), startTime);
                    }
                }
            });
        }

        adWorker.load();
    }

    public void onHidden() {
        
    }

    public void showAdIfReady() {
        if(shouldSkipAd()){
            return;
        }

        // Needs at least three entries: [0] the ad id, [1] the minimum seconds since the last
        // shown ad, and [2] the minimum seconds since the last cold splash ad.
        int[] activityIntervalAd = CommonSettingConfig.getInstance().getActivityIntervalAd();
        if(activityIntervalAd == null){
            return;
        }
        long lastSplashAdColdTime = AppStatePrefs.getLastSplashAdColdTime();
        // With [2] = 30, a cold splash 20000 ms ago gives 30000 > 20000, so nothing loads.
        if (activityIntervalAd[2] * 1000 > System.currentTimeMillis() - lastSplashAdColdTime) {
            return;
        }
        if (activityIntervalAd[1] * 1000 > System.currentTimeMillis() - startTime) {
            return;
        }

        loadAd(activityIntervalAd[0]);
    }

    @Override
    public void destroy() {
        activity = null;
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != adRequestCode) {
            return;
        }
        AppEventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        // The second event is logged only when PermissionUtil reports the permission held.
        if (PermissionUtil.hasPermission(activity)) {
            AppEventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }
}
