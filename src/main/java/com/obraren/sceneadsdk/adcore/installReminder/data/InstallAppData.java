package com.obraren.sceneadsdk.adcore.installReminder.data;

import lombok.Data;

/** A downloaded app waiting to be installed: its package, apk file and the ad source that brought it. */
@Data
public class InstallAppData {
    private String adSource;
    private String adPlacement;
    private String adResourceId;
    private String adType;
    private String packageName;
    private String filePath;
}
