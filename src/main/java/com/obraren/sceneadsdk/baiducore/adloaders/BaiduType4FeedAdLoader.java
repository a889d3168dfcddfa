package com.obraren.sceneadsdk.baiducore.adloaders;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** Baidu feed ad (ad type 4): loaded and rendered as the self-render feed ad. */
public class BaiduType4FeedAdLoader extends BaiduFeedAdLoader {
    public BaiduType4FeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                        IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, item, listener, params, sceneAdId);
    }
}
