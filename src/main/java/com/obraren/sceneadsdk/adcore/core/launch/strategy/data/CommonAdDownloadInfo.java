package com.obraren.sceneadsdk.adcore.core.launch.strategy.data;

import java.io.Serializable;

import lombok.Data;

/** An app an ad offers for download: its package, name and apk URL, and how to get it. */
@Data
public class CommonAdDownloadInfo implements Serializable {
    private String packageName;
    private String appName;
    private String downloadUrl;
    private boolean jumpMarket;
    private boolean needNotify;
}
