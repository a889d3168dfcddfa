package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsScene;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** Base of the Kuaishou loaders: the request scene of the loader's placement (a number). */
public abstract class KsAdSourceBase extends AdLoader {

    public KsAdSourceBase(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                         IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    public KsScene.Builder createSceneBuilder() {
        return new KsScene.Builder(Long.parseLong(positionId));
    }
}
