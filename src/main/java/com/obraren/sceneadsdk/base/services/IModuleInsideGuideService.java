package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDetail;
import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDownloadListener;

import java.util.List;

/** The inside-guide module: the app it promotes, its APK's download and install. */
public interface IModuleInsideGuideService {
    InsideGuideDetail check();

    void download();

    void install(String requestVersion);

    void guideAttribution(InsideGuideDetail guideDetail);

    List<InsideGuideDetail> guideList();

    void setDownloadListener(InsideGuideDownloadListener listener);
}
