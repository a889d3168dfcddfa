/*
 * Downloads one plugin file described by a PluginListBean, verifies it by MD5 and reports the
 * outcome to a DownloadListener. Subclasses supply download(url, path), and start bumps the
 * attempt counter before passing the bean's URL and the target path to it. runCheck then compares
 * the file's MD5 with the expected value. A match sends onComplete with the plugin id and path. A
 * mismatch deletes the file and starts another download while retries remain, and sends onFail
 * otherwise. Callbacks are null-checked, so nothing is reported unless setListener was called
 * first.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

/**
 * @description: 插件job
 */
public abstract class BasePluginTask implements DownloadTask {

    private static final String TAG = StringDecoder.decode("");
    public static final int MAX_RETRIES = 3;

    private String filePath;

    private DownloadListener listener;

    /**
     * Counts download attempts, including the first; start increments it before each download.
     */
    private int retryCount;

    private PluginListBean bean;

    public Context context;

    public BasePluginTask(Context context, PluginListBean bean, String filePath) {
        this.filePath = filePath;
        this.bean = bean;
        this.context = context;
        retryCount = 0;
    }


    public String getPluginId() {
        return bean.getId();
    }


    public abstract void download(String url, String path);

    @Override
    public void start() {
        retryCount++;
        download(getUrl(), filePath);
    }

    @Override
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }


    /**
     * retryCount counts attempts already started, so with MAX_RETRIES 3 the check passes after
     * attempts one to three and fails after the fourth, giving at most four downloads.
     */
    public boolean canRetry() {
        return retryCount <= MAX_RETRIES;
    }

    /**
     * Valid only if the file exists, is readable and its MD5 matches the bean's MD5, ignoring
     * case.
     */
    public boolean isFileValid() {
        File file = new File(filePath);
        if (file.exists() && file.canRead()) {
            String md5 = PluginFileManager.calculateMd5(file);
            if (getExpectedMd5().equalsIgnoreCase(md5)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Deletion is skipped when the file is missing or not writable.
     */
    public void deleteFile() {
        File file = new File(filePath);
        if (file.exists() && file.canWrite()) {
            file.delete();
        }
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getExpectedMd5() {
        return bean.getMd5();
    }

    public String getUrl() {
        return bean.getUrl();
    }

    public void logInfo(String msg) {
        LogUtils.logi(StringDecoder.decode(""), msg);
    }

    public void logWarning(String msg) {
        LogUtils.logw(StringDecoder.decode(""), msg);
    }


    /**
     * Both checks are taken before any deletion, so canRetry reflects only attempts started so
     * far.
     */
    public void runCheck() {

        // 是否已经发起重试
        boolean isException = false;

        boolean canRetry = canRetry();
        boolean valid = isFileValid();
        // 数据校验失败，则删除文件
        if (!valid) {
            deleteFile();

            // 如果能重试就重试
            if (canRetry) {
                // Marks that a new attempt was started, so this call sends neither onComplete nor
                // onFail.
                isException = true;
                retry();
            }
        }

        if (!isException) {
            // 校验通过，回调文件路径
            if (valid) {
                if (listener != null) {
                    listener.onComplete(getPluginId(), filePath);
                }
                return;
            }

            // 不允许重试，直接返回失败的回调
            fail(StringDecoder.decode(""));
        }
    }


    public void fail(String msg) {
        // Logs the failing URL before notifying the listener.
        logWarning(StringDecoder.decode("") + getUrl());
        if (listener != null) {
            listener.onFail(msg);
        }
    }

    public void retry() {
        start();
    }
}
