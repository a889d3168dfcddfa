// Stand-in for the scene-component SDK's service interface (com.tt.union, not served by any registry): the calls
// that unnamed/SdkComponentManager makes on the service it loads, and the handler types it passes in.
package com.tt.union;

import android.app.Application;

public interface IComponentService {
    interface IAutoStartHandler {
    }

    interface IShownCountHandler {
    }

    interface ITestHandler {
    }

    interface ITimeTaskHandler {
    }

    void init(Application app, String appId, String appSecret, String appUpId, boolean debug, int spuplug);

    void requestConfigBySceneSdk();

    void requestConfigForce(int sceneFrom);

    boolean isInitialized();

    void registerCallbacks(Application app);

    void setAutoStartHandler(IAutoStartHandler handler);

    void setShownCountHandler(IShownCountHandler handler);

    void setTestHandler(ITestHandler handler);

    void setTimeTaskHandler(ITimeTaskHandler handler);

    void setForegroundEnable(boolean enable);

    void setIsDoubleDelayInitTime(boolean enable);

    void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean enable);

    void setIsHalfTimes(boolean enable);

    void setIsInstallGuideEnable(boolean enable);

    void setLogcatEnabled(boolean enable);

    void setNewSceneOSEnable(boolean enable);

    void setSysCloseOldStyle(boolean enable);

    void setSysShowFlowAD(boolean enable);

    void setSysShowSplashAd(boolean enable);

    void setUnlockOldStyle(boolean enable);

    void setWriteLogFile(boolean enable);

    void setOAEnabled(boolean enable);

    void updateTestMode(boolean testMode);

    void setWallpaperServiceName(String className);

    void setContentId(String contentId);

    void testPageResultReport();

    void useCustomLockScreenStyle();
}
