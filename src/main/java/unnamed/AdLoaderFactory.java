/*
 * Picks and constructs the AdLoader that serves one ad source at one configured position, passing
 * all six arguments unchanged to the chosen loader's constructor. The source type reported by the
 * AdSource must equal one decoded constant. The config item's integer ad type then selects the
 * loader class through a switch. Any other source type, or an ad type without a case, yields null,
 * so callers must be ready for a null loader.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduVideoFeedAdLoader;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduFeedAdLoader;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduInterstitialAdLoader;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduType3FeedAdLoader;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduType5FeedAdLoader;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduType4FeedAdLoader;

/**
 * 广告加载的工厂类
 *
 */
public class AdLoaderFactory {

    /**
     * A null adSource or config item is replaced by fallback values instead of being dereferenced;
     * the fallback ad type -1 has no case below, so a null config item always ends at the final
     * return.
     */
    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem mAdConfigLoadItem, IAdListener adListener, AdWorkerParams mAdWorkerParams, String positionId) {
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = mAdConfigLoadItem != null ? mAdConfigLoadItem.getAdType() : -1;

        if (sourceType.equals(StringDecoder.decode(""))) {
                // Each case number maps to exactly one loader class, and cases 3, 4, 5, 9, 12 and
                // 13 all produce different feed loaders; for example an item whose getAdType()
                // returns 6 gets the reward-video worker, while 1 or 14 match no case and fall
                // through.
                switch (adType) {
                    case 2:
                        return new BaiduSplashAdLoader(context, adSource, mAdConfigLoadItem, adListener, mAdWorkerParams, positionId);
                    case 3:
                        return new BaiduType3FeedAdLoader(context, adSource, mAdConfigLoadItem, adListener, mAdWorkerParams, positionId);
                    case 8:
                        return new BaiduInterstitialAdLoader(context, adSource, mAdConfigLoadItem, adListener, mAdWorkerParams, positionId);
                    case 4:
                        return new BaiduType4FeedAdLoader(context, adSource, mAdConfigLoadItem, adListener, mAdWorkerParams, positionId);
                    case 5:
                        return new BaiduType5FeedAdLoader(context, adSource, mAdConfigLoadItem, adListener, mAdWorkerParams, positionId);
                    case 6:
                        return new BaiduRewardVideoAdWorker(context, adSource, mAdConfigLoadItem, adListener, mAdWorkerParams, positionId);
                    case 7:
                        return new BannerAdLoader(context, adSource, mAdConfigLoadItem, adListener, mAdWorkerParams, positionId);
                    case 9:
                        return new BaiduType9FeedAdLoader(context, adSource, mAdConfigLoadItem, adListener, mAdWorkerParams, positionId);
                    case 10:
                        return new ExpressInterstitialAdWorker(context, adSource, mAdConfigLoadItem, adListener, mAdWorkerParams, positionId);
                    case 11:
                        return new BaiduFullVideoAdWorker(context, adSource, mAdConfigLoadItem, adListener, mAdWorkerParams, positionId);
                    case 12:
                        return new BaiduVideoFeedAdLoader(context, adSource, mAdConfigLoadItem, adListener, mAdWorkerParams, positionId);
                    case 13:
                        return new BaiduFeedAdLoader(context, adSource, mAdConfigLoadItem, adListener, mAdWorkerParams, positionId);
                }
        }

        // Reached when the source type does not match or the ad type is not listed in the switch.
        return null;
    }
}
