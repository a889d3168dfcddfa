package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲插屏
 */

public class InteractionAdWorker extends BaseAdLoader {

    private TTInteractionAd interactionAd; // 插屏广告对象

    public InteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adLogTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adLogTag);
    }

    /**
     * 加载插屏广告
     */
    @Override
    public void loadAd() {
        getAdNative().loadInteractionAd(getAdSlot(), new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                interactionAd = ttInteractionAd;

                handleMediaExtraInfo(interactionAd.getMediaExtraInfo());

                interactionAd.setDownloadListener(new AppDownloadListener(InteractionAdWorker.this));

                ttInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {

                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                });
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public String getBiddingToken() {
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 2);
    }

    @Override
    public void doShow(Activity activity) {
        if (interactionAd != null && activity != null) {
            interactionAd.showInteractionAd(activity);
        }
    }
}
