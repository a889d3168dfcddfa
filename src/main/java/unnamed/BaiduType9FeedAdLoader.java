package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduFeedAdLoader;

/** Baidu feed ad (ad type 9): loaded and rendered as the self-render feed ad. */
public class BaiduType9FeedAdLoader extends BaiduFeedAdLoader {
    public BaiduType9FeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                           IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, item, listener, params, sceneAdId);
    }
}
