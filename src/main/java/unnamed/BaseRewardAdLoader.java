package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** Base of the iQiyi loaders: iQiyi reports failures by code only. */
public abstract class BaseRewardAdLoader extends AdLoader {

    public BaseRewardAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                              IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    /** The load failed with iQiyi's code: the layer goes on with the next loaders. */
    public void notifyLoadFailed(int code, String msg) {
        loadFailStat(getErrorMessage(code, msg));
        loadNext();
    }

    public String getErrorMessage(int code, String msg) {
        return msg != null ? code + " " + msg : "iQiyi error " + code;
    }
}
