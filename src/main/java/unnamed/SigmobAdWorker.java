package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** Base of the Sigmob loaders: once the source is started, the loader loads its ad. */
public abstract class SigmobAdWorker extends AdLoader {

    public SigmobAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                     IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    @Override
    public void loadAfterInit() {
        loadAd();
    }

    public abstract void loadAd();
}
