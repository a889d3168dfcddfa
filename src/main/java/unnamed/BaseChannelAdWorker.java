package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** Loader of a channel whose ad network has no adapter in the app: its load always fails. */
public abstract class BaseChannelAdWorker extends AdLoader {
    protected final String channelName;
    protected final String defaultChannelName;

    public BaseChannelAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                               IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
        channelName = source.getSourceType();
        defaultChannelName = item.getAdPlatform();
    }

    @Override
    public void loadAfterInit() {
        String msg = "no adapter for channel " + channelName;
        onLoadAdFailed(msg);
        loadFailStat(msg);
        loadNext();
    }

    public abstract void onLoadAdFailed(String failMsg);

    @Override
    public void doShow(Activity activity) {
        showFailStat("no adapter for channel " + channelName);
        adListener.onAdShowFailed();
    }
}
