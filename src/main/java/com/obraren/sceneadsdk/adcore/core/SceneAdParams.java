package com.obraren.sceneadsdk.adcore.core;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CustomAttributionCallback;
import unnamed.AidResultListener;
import unnamed.DebugConfig;

/**
 * Parameters the host app gives the ad SDK: attribution switches, the host's own attribution, the channel, and the keys
 * of each ad network it carries, by network type.
 */
public class SceneAdParams {
    private String activityChannel;
    private int adId;
    private boolean enableInnerAttribution = true;
    private boolean supportGroupPackages;
    private CustomAttributionCallback customAttributionController;
    private boolean forceNatureUser;
    private String rewardUnit;
    private boolean enableAidRiskManagement;
    private AidResultListener aidListener;
    private final Map<String, List<String>> sourceKeys = new HashMap<>();

    public String getActivityChannel() {
        return activityChannel;
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    /** The ad id whose plugins the SDK loads. */
    public int getAdId() {
        return adId;
    }

    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public CustomAttributionCallback getCustomAttributionController() {
        return customAttributionController;
    }

    public boolean isForceNatureUser() {
        return forceNatureUser;
    }

    public boolean isDebug() {
        return DebugConfig.isDebug();
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    /** Sets the keys (app id, then app key or secret) of one ad network. */
    public SceneAdParams setKeys(String sourceType, String... keys) {
        sourceKeys.put(sourceType.toUpperCase(), new ArrayList<>(Arrays.asList(keys)));
        return this;
    }

    /** The keys the params carry for a network, or an empty list. */
    public List<String> getKeysByAdSource(String sourceType) {
        List<String> keys = sourceKeys.get(sourceType.toUpperCase());
        return keys != null ? keys : new ArrayList<>();
    }

    private String key(String sourceType, int index) {
        List<String> keys = getKeysByAdSource(sourceType);
        return index < keys.size() ? keys.get(index) : null;
    }

    public String getGdtAppId() {
        return key(AdSource.GDT, 0);
    }

    public String getCsjAppId() {
        return key(AdSource.CSJ, 0);
    }

    public String getCsjMediationAppId() {
        return key(AdSource.CSJ_MEDIATION, 0);
    }

    public String getMobvistaAppId() {
        return key(AdSource.MOBVISTA, 0);
    }

    public String getMobvistaAppKey() {
        return key(AdSource.MOBVISTA, 1);
    }

    public String getTongWanAppKey() {
        return key("TONGWAN", 0);
    }

    public String getAdTalkAppKey() {
        return key("ADTALK", 0);
    }

    public String getKuaiShouAppId() {
        return key(AdSource.KUAISHOU, 0);
    }

    public String getSigmobAppId() {
        return key(AdSource.SIGMOB, 0);
    }

    public String getSigmobAppKey() {
        return key(AdSource.SIGMOB, 1);
    }

    public String getPlbAppKey() {
        return key("PLB", 0);
    }

    public String getVloveplayerAppId() {
        return key("VLOVEPLAYER", 0);
    }

    public String getVloveplayerApiKey() {
        return key("VLOVEPLAYER", 1);
    }

    public String getHongYiAppId() {
        return key("HONGYI", 0);
    }

    public String getMercuryMediaId() {
        return key("MERCURY", 0);
    }

    public String getMercuryMediaKey() {
        return key("MERCURY", 1);
    }

    public String getOneWayAppId() {
        return key("ONEWAY", 0);
    }

    public String getTuiaAppKey() {
        return key("TUIA", 0);
    }

    public String getBaiduAppId() {
        return key(AdSource.BAIDU, 0);
    }

    public String getWangMaiAppKey() {
        return key("WANGMAI", 0);
    }

    public String getWangMaiApptoken() {
        return key("WANGMAI", 1);
    }

    public String getKleinAppId() {
        return key(AdSource.KLEVIN, 0);
    }

    public String getMustangAppId() {
        return key("MUSTANG", 0);
    }

    public String getInmobiAppId() {
        return key("INMOBI", 0);
    }

    public String getBingomobiAppId() {
        return key("BINGOMOBI", 0);
    }

    public String getIqiyiAppId() {
        return key(AdSource.IQIYI, 0);
    }

    public String getUmAppKey() {
        return key(AdSource.UMENG, 0);
    }

    public String getUmAppSecret() {
        return key(AdSource.UMENG, 1);
    }

    public String getMobTechAppKey() {
        return key("MOBTECH", 0);
    }

    public String getMobTechAppSecret() {
        return key("MOBTECH", 1);
    }

    public String getOppoAppId() {
        return key("OPPO", 0);
    }

    public String getVivoAppId() {
        return key("VIVO", 0);
    }

    public String getBQGameAppid() {
        return key("BQGAME", 0);
    }

    public String getBQGameAppHost() {
        return key("BQGAME", 1);
    }

    public boolean isEnableAidRiskManagement() {
        return enableAidRiskManagement;
    }

    public AidResultListener getAidListener() {
        return aidListener;
    }
}
