/*
 * Turns a position-config response into one ad id for an AdLoadCallback, posting every callback
 * call to the UI thread. Success hands over the first ad config's id, while errors and empty
 * configs go through dispatchResult, where a set overrideAdId replaces the error.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

/**
 * 广告请求：拉取配置
 *
 */
public final class AdConfigLoader implements AdRequestCallback {
    private final String positionId;
    private final AdLoadCallback callback;
    /**
     * Read inside the posted task, so its value when the task runs on the UI thread decides
     * between onAdId and onError.
     */
    private String overrideAdId;
    private String logTag;

    public AdConfigLoader(String positionId, AdLoadCallback callback) {
        this.positionId = positionId;
        this.callback = callback;
    }

    /**
     * With no callback nothing is posted; with an override id set, code and msg are dropped and
     * onAdId is called instead.
     */
    private void dispatchResult(int code, String msg) {
        if (callback == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if(TextUtils.isEmpty(overrideAdId)){
                    callback.onError(code, msg);
                }else{
                    callback.onAdId(overrideAdId);
                }

            }
        });
    }

    @Override
    public void onError(final int code, final String msg) {
        LogUtils.loge(logTag, positionId + msg);
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doAdErrorStat(3, positionId, "", "", msg);
        dispatchResult(code, msg);
    }

    @Override
    public void onSuccess(final PositionConfigBean result) {
        // A null result, null config list or empty list counts as a failure with code -1, so the
        // override id applies here too.
        if (result == null || result.getAdConfig() == null || result.getAdConfig().isEmpty()) {
            LogUtils.loge(logTag, positionId + StringDecoder.decode(""));
            dispatchResult(-1,StringDecoder.decode(""));
            return;
        }

        LogUtils.logd(logTag,positionId + StringDecoder.decode(""));
        LogUtils.logd(logTag, positionId + StringDecoder.decode("") + result.getAdConfig().toString());

        // Only the first entry is used, and the guard above ensures one exists; success ignores
        // overrideAdId.
        final String adId = result.getAdConfig().get(0).getAdId();
        if (callback != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    callback.onAdId(adId);
                }
            });
        }
    }

    /**
     * 如果获取失败，用此广告id代替错误回调
     */
    public void setOverrideAdId(String overrideAdId) {
        this.overrideAdId = overrideAdId;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    /**
     * onError defaults to a no-op and onSuccess is final and empty, so subclasses get results
     * through onAdId and optionally onError.
     */
    public abstract static class AdLoadCallback implements AdRequestCallback {

        @Override
        public void onError(int code, String msg) {}

        @Override
        @Deprecated
        public final void onSuccess(PositionConfigBean result) {

        }

        public abstract void onAdId(final String adId);
    }
}
