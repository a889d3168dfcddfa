package com.obraren.sceneadsdk.adcore.ad.data;

import java.util.ArrayList;

import lombok.Data;

/** Config of one ad position from the server: its bidding sources and its waterfall sources, layer by priority. */
@Data
public class PositionConfigBean {
    private String stgId;
    private int adPositionType;
    private int ecpmLimit = Integer.MAX_VALUE;
    private ArrayList<PositionConfigItem> adConfig = new ArrayList<>();
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();

    /** One ad source of the position: the network, its ad id and type, its layer and its price. */
    @Data
    public static class PositionConfigItem {
        private String adPlatform;
        private String adId;
        private String adId2;
        private int adType;
        private int adStyle;
        private int adPositionType;
        private int priorityS;
        private int weightL;
        private int property;
        private boolean multilevel;
        private long bestWaiting = 5000;
        private Double thirdEcpm;
        private String recordShowCountKey;
        private int maxShowCount;
        private boolean useModule;
    }
}
