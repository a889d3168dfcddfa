package com.obraren.sceneadsdk.debug.check;

/**
 * Ad SDKs whose version the integration check reads from a class of the SDK; no lowest version is known for them (0).
 */
public enum CheckAdType {
    CSJ("CSJ", "com.bytedance.sdk.openadsdk.TTAdSdk"),
    GROMORE("GroMore", "com.bytedance.msdk.api.AdSlot"),
    GDT("GDT", "com.qq.e.comm.managers.GDTAdSdk"),
    BAIDU("Baidu", "com.baidu.mobads.sdk.api.BaiduNativeManager"),
    KUAISHOU("Kuaishou", "com.kwad.sdk.api.KsAdSDK"),
    MINTEGRAL("Mintegral", "com.mbridge.msdk.out.MBridgeSDKFactory"),
    SIGMOB("Sigmob", "com.sigmob.windad.Splash.WindSplashAD"),
    IQIYI("iQiyi", "com.mcto.sspsdk.QySdk"),
    KLEVIN("Klevin", "com.tencent.klevin.ads.ad.SplashAd"),
    UMENG("Umeng", "com.umeng.union.UMUnionSdk");

    private final String name;
    private final String fileName;
    private final int minVersionCode;
    private final String version;

    CheckAdType(String name, String fileName) {
        this.name = name;
        this.fileName = fileName;
        this.minVersionCode = 0;
        this.version = "";
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public String getVersion() {
        return version;
    }
}
