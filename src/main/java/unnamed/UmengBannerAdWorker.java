package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.NativeAdStyle28;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 友盟 信息流
 */
public class UmengBannerAdWorker extends BaseBannerWorker {

    public UmengBannerAdWorker(Context context, AdSource sceneAdId, PositionConfigBean.PositionConfigItem adResultData, IAdListener adListener, AdWorkerParams params, String portionId) {
        super(context, sceneAdId, adResultData, adListener, params, portionId);
    }


    @Override
    public void doShow(Activity activity) {

        if (params != null) {
            params.setCusStyleRenderFactory((styleType, context1, adContainer, ad) -> createRenderer(styleType, context1, adContainer, ad));
        }
        renderNativeView();
    }

    private static INativeAdRender createRenderer(int styleType, Context context, final ViewGroup adContainer, NativeAd ad) {
        return new NativeAdStyle28(context, adContainer);
    }

    @Override
    public void loadAfterInit() {

        UMUnionSdk.loadNativeBannerAd(new UPushAdApi.AdLoadListener<UMNativeAD>() {
            @Override
            public void onSuccess(UPushAdApi.AdType adType, UMNativeAD adData) {
                if (adData == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }

                nativeAdData = new UmengNativeAd(adData, adListener);

                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFailure(UPushAdApi.AdType adType, String s) {
                loadNext();
                loadFailStat(s);
            }
        });
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }
}
