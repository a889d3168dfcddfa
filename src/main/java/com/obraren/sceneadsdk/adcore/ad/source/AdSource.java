package com.obraren.sceneadsdk.adcore.ad.source;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/** One ad network the SDK can load from: its type name, the keys it was started with, and its personalised-ads switch. */
public class AdSource {
    public static final String GDT = "GDT";
    public static final String CSJ = "CSJ";
    public static final String CSJ_MEDIATION = "CSJ_MEDIATION";
    public static final String BAIDU = "BAIDU";
    public static final String MOBVISTA = "MOBVISTA";
    public static final String KUAISHOU = "KUAISHOU";
    public static final String SIGMOB = "SIGMOB";
    public static final String IQIYI = "IQIYI";
    public static final String KLEVIN = "KLEVIN";
    public static final String UMENG = "UMENG";

    private final String sourceType;
    private List<String> keys = new ArrayList<>();
    private boolean ready;
    private boolean personalEnable = true;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public boolean isReady() {
        return ready;
    }

    public void init(Context context, SceneAdParams params) {
        if (params != null) {
            keys = params.getKeysByAdSource(sourceType);
        }
        ready = true;
        LogUtils.logi(null, "ad source " + sourceType + " started with " + keys.size() + " keys");
    }

    public List<String> getKeys() {
        return keys;
    }

    public void personalEnable(boolean enable) {
        personalEnable = enable;
        LogUtils.logi(null, "ad source " + sourceType + " personalised ads " + personalEnable);
    }
}
