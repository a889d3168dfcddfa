package com.obraren.sceneadsdk.base.services.function.insideguide;

/** Hears how the download of a guided app's APK ended. */
public interface InsideGuideDownloadListener {
    void onSuccess(InsideGuideDetail detail);

    void onFail(InsideGuideDetail detail, String message);
}
