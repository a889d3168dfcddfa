package com.obraren.sceneadsdk.csjmediationcore.adloaders;

import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Base of the GroMore (CSJ mediation) loaders. Its method names OooOo0O, OooOo00 and OooOOo are the obfuscated ones the
 * loaders call.
 */
public abstract class BaseCsjMediationLoader extends AdLoader {

    public BaseCsjMediationLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                  IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    /** Runs a load once the mediation SDK is configured (the stand-in SDK always is). */
    public void OooOo0O(Runnable load) {
        load.run();
    }

    /** Records which network of the mediation filled the ad that shows. */
    public void OooOo00(int networkPlatformId, String networkRitId) {
        LogUtils.logi(AD_LOG_TAG, positionId + " shown from network " + networkPlatformId + " unit " + networkRitId);
    }

    /** The ad slot of a video request. */
    public AdSlot OooOOo(TTVideoOption videoOption) {
        return new AdSlot.Builder().setTTVideoOption(videoOption).setSupportDeepLink(true).setAdCount(1).build();
    }

    public TTVideoOption buildVideoOption() {
        return new TTVideoOption.Builder().setMuted(true).build();
    }

    /** Shows a self-render native ad in the banner container. */
    public void showNativeAd(boolean isVideo) {
        renderNativeView();
    }
}
