/*
 * Abstract base for ad loaders that reports cache support and gives subclasses three helpers:
 * parsing the string position id into a number, building a tag around that id, and reporting a
 * show failure. An unparsable or zero id calls loadNext() and records a load failure, so callers
 * must treat a 0 return as the end of their own load. The show-failure path logs, records a
 * show-failure statistic, then picks which listener to notify depending on whether two classes,
 * looked up by decoded names, load at runtime.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public abstract class CacheableAdLoader extends AdLoader {
    public CacheableAdLoader(
            Context context,
            AdSource sourceBean,
            PositionConfigBean.PositionConfigItem thisConfig,
            IAdListener adListener,
            AdWorkerParams params,
            String adChannel
    ) {
        super(context, sourceBean, thisConfig, adListener, params, adChannel);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    /**
     * Returns 0 when positionId is not a valid long or is zero; for example "abc" throws
     * NumberFormatException, which is printed and leaves 0, so the failure branch below runs.
     */
    public long parsePositionId() {
        long positionId = 0;
        try {
            positionId = Long.parseLong(this.positionId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Zero counts as invalid: loadNext runs before the failure statistic and error log, so
        // callers should not go on loading after a 0 comes back.
        if (positionId == 0) {
            String errStr = String.format(StringDecoder.decode(""), this.positionId);
            loadNext();
            loadFailStat(errStr);
            LogUtils.loge(AD_LOG_TAG, errStr);
        }

        return positionId;
    }

    public String buildPositionTag() {
        return StringDecoder.decode("") + this.positionId + StringDecoder.decode("");
    }

    public void notifyShowFailed(int errCode, String errMsg) {
        String errorMsg = errCode + StringDecoder.decode("") + errMsg;
        LogUtils.logi(AD_LOG_TAG, getClass().getSimpleName() + StringDecoder.decode("") + errorMsg);
        showFailStat(errorMsg);
        // Both classes must resolve for the proxy path; a ClassNotFoundException on either leaves
        // at least one null, and the method falls back to notifying adListener directly.
        Class<?> oldBaseProxyListener = null, iBaseProxyListener = null;
        try {
            oldBaseProxyListener = Class.forName(StringDecoder.decode(""));
            iBaseProxyListener = Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            LogUtils.loge(null, StringDecoder.decode(""));
        }

        boolean isHaveOBDProxy = oldBaseProxyListener != null && iBaseProxyListener != null;

        if (isHaveOBDProxy) {
            // When adListener is a proxy, only its wrapped source listener is notified, using the
            // ErrorInfo overload for IAdListener2; the early return keeps the proxy itself from
            // also getting onAdShowFailed.
            if (adListener instanceof IAdListenerProxy) {
                IAdListenerProxy baseAdListener = (IAdListenerProxy) adListener;
                IAdListener listener = baseAdListener.getSourceListener();
                if (listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(errCode, errMsg));
                } else {
                    if (listener != null) {
                        listener.onAdShowFailed();
                    }
                }
                return;
            }
        }
        if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }
}
