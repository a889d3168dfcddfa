package com.obraren.sceneadsdk.baiducore.adloaders;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.ExpressInterstitialAdWorker;

/** Baidu interstitial ad (ad type 8): loaded and shown as the express interstitial. */
public class BaiduInterstitialAdLoader extends ExpressInterstitialAdWorker {
    public BaiduInterstitialAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                        IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, item, listener, params, sceneAdId);
    }
}
