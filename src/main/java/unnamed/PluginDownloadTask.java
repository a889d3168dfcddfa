/*
 * Downloads a plugin file through DownloadEngine and adds a three-second inactivity watchdog on
 * top of the engine's own retries. The start event and each progress event re-arm the watchdog on
 * a Handler. If the watchdog fires, or the engine reports an error, fail stops the engine task and
 * either retries through the base class or reports the URL and gives up. On completion the task is
 * torn down and the base class's runCheck follows.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

public class PluginDownloadTask extends BasePluginTask {
    /**
     * Three seconds without a start or progress event counts as a stall.
     */
    private static final long TIMEOUT_MILLIS = 3 * 1000;
    private static final int MSG_TIMEOUT = 1;

    /**
     * Created along with this object; the no-argument Handler constructor binds it to the
     * constructing thread's Looper, so the task must be built on a thread that has one.
     */
    private TimeoutHandler timeoutHandler = new TimeoutHandler();
    private DownloadEngineTask downloadTask;

    public PluginDownloadTask(Context pContext, PluginListBean pPluginBean, String destDir) {
        super(pContext, pPluginBean, destDir);
    }

    /**
     * Pauses the engine task, detaches its listener so no late callbacks reach this object, and
     * removes any pending timeout. Both runCheck and fail call it first, and it must follow
     * download, since downloadTask is only assigned there.
     */
    private void cancelTask() {
        downloadTask.pause();
        downloadTask.setListener(null);
        TimeoutHandler.stopTimeout(timeoutHandler);
    }

    @Override
    public void download(String url, String destPath) {
        File destFile = new File(destPath);
        final String fileName = destFile.getName();
        // Forces a fresh download with up to three engine retries, taking the file name from the
        // destination path.
        downloadTask = DownloadEngine.getInstance().createTask(url)
                .setPath(destPath)
                .setFileName(destFile.getName())
                .setProgressInterval(1000)
                .setForceReDownload(true)
                .setRetryCount(3)
                .setListener(new DownloadCallback() {
                    @Override
                    public void onRetry(DownloadEngineTask task, Throwable error, int retryCount, int maxRetryCount) {
                        super.onRetry(task, error, retryCount, maxRetryCount);
                    }

                    @Override
                    public void onCompleted(DownloadEngineTask task) {
                        super.onCompleted(task);
                        LogUtils.logi(StringDecoder.decode(""), fileName + StringDecoder.decode(""));
                        runCheck();
                    }

                    @Override
                    public void onError(DownloadEngineTask task, Throwable error) {
                        super.onError(task, error);
                        fail(error.getMessage());
                    }

                    @Override
                    public void onProgress(DownloadEngineTask task, int bytesDownloaded, int bytesTotal) {
                        super.onProgress(task, bytesDownloaded, bytesTotal);
                        // Byte counts are logged in thousands, e.g. 2,500,000 of 4,000,000 bytes
                        // logs 2500 and 4000.
                        int currProgress = bytesDownloaded / 1000;
                        int totalProgress = bytesTotal / 1000;
                        LogUtils.logi(StringDecoder.decode(""), fileName + StringDecoder.decode("") + currProgress + StringDecoder.decode("") + totalProgress + StringDecoder.decode(""));
                        // Each progress event pushes the deadline back another three seconds.
                        TimeoutHandler.startTimeout(getTimeoutHandler(PluginDownloadTask.this));
                    }

                    @Override
                    public void onStarted(DownloadEngineTask task) {
                        super.onStarted(task);
                        TimeoutHandler.startTimeout(getTimeoutHandler(PluginDownloadTask.this));
                    }
                });
        downloadTask.start();
    }

    @Override
    public void runCheck() {
        cancelTask();
        super.runCheck();
    }

    @Override
    public void fail(String reason) {
        cancelTask();
        // The retry count and its limit come from the base class; once retries are exhausted, the
        // URL is reported before the failure is passed on.
        if (canRetry()) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + getRetryCount());
            retry();
        } else {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + getRetryCount());
            StatisticsReporter.reportMessage(context, getUrl());
            super.fail(reason);
        }
    }

    public static TimeoutHandler getTimeoutHandler(PluginDownloadTask pluginDownloadTask) {
        return pluginDownloadTask.timeoutHandler;
    }

    public final class TimeoutHandler extends Handler {
        private TimeoutHandler() {
        }

        public static void startTimeout(TimeoutHandler timeoutHandler) {
            timeoutHandler.postTimeout();
        }

        public static void stopTimeout(TimeoutHandler timeoutHandler) {
            timeoutHandler.removeTimeout();
        }

        /**
         * Removing the old message first keeps at most one timeout pending, so each call restarts
         * the countdown instead of adding a second one.
         */
        private void postTimeout() {
            removeMessages(MSG_TIMEOUT);
            sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MILLIS);
        }

        private void removeTimeout() {
            removeMessages(MSG_TIMEOUT);
        }

        @Override
        public void handleMessage(Message msg) {
            // A stall is treated like a download error and goes through the same fail path,
            // including its retries.
            if (msg.what == MSG_TIMEOUT) {
                logWarning(StringDecoder.decode(""));
                fail(StringDecoder.decode(""));
            }
        }
    }
}
