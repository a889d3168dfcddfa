package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

import lombok.Data;

/** Facts of one ad request/show that the ad statistics report: position, source, strategy, ecpm, timings, ad content. */
@Data
public class StatisticsAdBean {
    private String sessionId;
    private String sourceType;
    private String sceneAdId;
    private Double ecpm;
    private String positionId;
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private int showLimit;
    private double ecpmLimit;
    private int loadMode;
    private String csjRequestId;
    private String sourceId;
    private String placementId;
    private String mediation;
    private String mediationId;
    private String stgId;
    private String stgName;
    private String stgType = "";
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private long stratifyBestWaiting = -1;
    private String aderIds;
    private String adAppName;
    private String adAppPackageName;
    private String adAppDeveloperName;
    private String adReflectionAbnormalClassName;
    private String advertiser;
    private String adTitle;
    private String adDesc;
    private String adIcon;
    private String adImage;
    private Double promotionPrdEcpm;
    private double adEcpm;
    private double adEcpmReveal;
    private int adType;
    private int adStyle;
    private String adStyleName;
    private int adMode;
    private int priority;
    private int weight;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    private int unitRequestNum;
    private int unitRequestType;
    private int fillCount;
    private long startRequestTime;
    private long finishRequestTime;
    private long adRequestTake;
    private long adClickTake;
    private long adCloseTake;
    private long adImpressionTake;
    private long adRewardTake;
    private long adRewardCloseTake;
    private long cacheTake;
    private String adpoolAdposId;
    private int impressionType;
    private int impressionOrder;
    private int todayImpTimes;
    private int totalImpTimes;
    private double adPoolCachePlacementEcpm = -1;
    private double winAdPoolCachePlacementEcpm = -1;
    private String cachePlacementId;
    private String cacheSourceId;
    private double cachePlacementEcpm = -1;
    private int cachePlacementPriority;
    private String currentPlacementId;
    private String currentSourceId;
    private double currentPlacementEcpm = -1;
    private int currentPlacementPriority;
    private int configResultCode;
    private String configResultMessage;
    private boolean sourceRequestUpload;

    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }
}
