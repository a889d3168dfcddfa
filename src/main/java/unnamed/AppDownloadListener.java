/*
 * Tracks one app download through the ad SDK's download callbacks and hands it to the install
 * reminder. The constructor copies the ad loader's placement, position id, source type and ad type
 * into an InstallAppData record. The first active-progress callback of a download stores the file
 * name on that record and passes it to InstallReminderManager.scan. A downloading flag is cleared
 * on failure and finish but not on pause, so that hand-off happens once per download run.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class AppDownloadListener implements TTAppDownloadListener {

    /**
     * Null when the listener was built with a null loader, and the scan step is then skipped.
     */
    private InstallAppData installData;
    /**
     * Set by the first progress callback and cleared on failure or finish, so repeated progress
     * events and a resume after a pause don't scan again.
     */
    private boolean downloading = false;

    public AppDownloadListener(AdLoader adLoader) {
        if (adLoader != null) {
            installData = new InstallAppData();
            installData.setAdPlacement(adLoader.getSceneAdId());
            installData.setAdResourceId(adLoader.getPositionId());
            // When the loader has no source, the ad source is left unset on the record.
            if (adLoader.getSource() != null) {
                installData.setAdSource(adLoader.getSource().getSourceType());
            }
            installData.setAdType(String.valueOf(adLoader.getAdType()));
        }
    }

    @Override
    public void onIdle() {
    }

    /**
     * 可以理解为开始下载
     */
    @Override
    public void onDownloadActive(long total, long current, String fileName, String appName) {
        if (!downloading) {
            downloading = true;
            onDownloadReady(fileName, appName);
            if (installData != null) {
                // The file path is stored just before the scan, so the record passed to the
                // reminder already carries it.
                installData.setFilePath(fileName);
                InstallReminderManager.getInstance().scan(installData);
            }
        }
    }

    @Override
    public void onDownloadPaused(long total, long current, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long total, long current, String fileName, String appName) {
        downloading = false;
    }

    /**
     * 下载结束
     */
    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        onDownloadReady(fileName, appName);
        downloading = false;
    }

    /**
     * 安装完毕后回调
     */
    @Override
    public void onInstalled(String appName, String appName2) {
        String tag = StringDecoder.decode("");
        LogUtils.loge(tag, appName + StringDecoder.decode("") + appName2);
    }

    private void onDownloadReady(String filePath, String appName) {

    }
}
