package com.obraren.sceneadsdk.adcore.predownload;

import java.util.List;

import lombok.Data;

/** Server config of the apps to download ahead of time. */
@Data
public class PreloadConfig {
    private List<PreloadItem> list;

    /** One app to preload. */
    @Data
    public static class PreloadItem {
        private int id;
        private int sort;
        private String adSourceId;
        private Launch launch;
    }

    /** How the app is opened. */
    @Data
    public static class Launch {
        private int typeId;
        private LaunchParam param;
    }

    /** The app's download details. */
    @Data
    public static class LaunchParam {
        private String packageName;
        private String downloadUrl;
        private String appName;
    }
}
