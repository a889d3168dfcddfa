/*
 * Banner-derived worker that loads one feed ad through the Umeng union SDK and shows it by
 * rendering the native view. On success the ad is wrapped in UmengNativeAd and the listener is
 * told it loaded. On failure or an empty result, it calls loadNext and records the failure with
 * loadFailStat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Push展示广告
 */
public class UmengFeedAdWorker extends BaseBannerWorker {


    public UmengFeedAdWorker(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    public void doShow(Activity activity) {
        // Ignores the passed activity and only renders the native view.
        renderNativeView();
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reported as FEED even though the class extends BaseBannerWorker, so source-type checks
        // treat it as a feed ad.
        return AdSourceType.FEED;
    }

    @Override
    public void loadAfterInit() {
        UMUnionSdk.loadFeedAd(new UPushAdApi.AdLoadListener<UMNativeAD>() {
            @Override
            public void onSuccess(UPushAdApi.AdType adType, UMNativeAD ad) {
                // A success callback can still carry a null ad, and that case is handled like a
                // failure.
                if (ad == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                // The wrapper is stored before onAdLoaded fires, so a listener reacting to the
                // callback can already reach nativeAdData.
                nativeAdData = new UmengNativeAd(ad, adListener);
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // adListener may be null, in which case the load completes without notifying
                // anyone.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFailure(UPushAdApi.AdType adType, String errorMsg) {
                loadNext();
                loadFailStat(errorMsg);
            }
        });

    }

}
