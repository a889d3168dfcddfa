package unnamed;

import android.app.Application;

import com.tt.union.IComponentService;

/** The component service used when the scene-component SDK is not in the app: it does nothing and is never initialized. */
public class DefaultComponentService implements IComponentService {

    @Override
    public void init(Application app, String appId, String appSecret, String appUpId, boolean debug, int spuplug) {
    }

    @Override
    public void requestConfigBySceneSdk() {
    }

    @Override
    public void requestConfigForce(int sceneFrom) {
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void registerCallbacks(Application app) {
    }

    @Override
    public void setAutoStartHandler(IAutoStartHandler handler) {
    }

    @Override
    public void setShownCountHandler(IShownCountHandler handler) {
    }

    @Override
    public void setTestHandler(ITestHandler handler) {
    }

    @Override
    public void setTimeTaskHandler(ITimeTaskHandler handler) {
    }

    @Override
    public void setForegroundEnable(boolean enable) {
    }

    @Override
    public void setIsDoubleDelayInitTime(boolean enable) {
    }

    @Override
    public void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean enable) {
    }

    @Override
    public void setIsHalfTimes(boolean enable) {
    }

    @Override
    public void setIsInstallGuideEnable(boolean enable) {
    }

    @Override
    public void setLogcatEnabled(boolean enable) {
    }

    @Override
    public void setNewSceneOSEnable(boolean enable) {
    }

    @Override
    public void setSysCloseOldStyle(boolean enable) {
    }

    @Override
    public void setSysShowFlowAD(boolean enable) {
    }

    @Override
    public void setSysShowSplashAd(boolean enable) {
    }

    @Override
    public void setUnlockOldStyle(boolean enable) {
    }

    @Override
    public void setWriteLogFile(boolean enable) {
    }

    @Override
    public void setOAEnabled(boolean enable) {
    }

    @Override
    public void updateTestMode(boolean testMode) {
    }

    @Override
    public void setWallpaperServiceName(String className) {
    }

    @Override
    public void setContentId(String contentId) {
    }

    @Override
    public void testPageResultReport() {
    }

    @Override
    public void useCustomLockScreenStyle() {
    }
}
