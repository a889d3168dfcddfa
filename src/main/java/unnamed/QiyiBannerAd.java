package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyBanner;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyBannerStyle;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

/**
 * 描述:爱奇艺 Banner 广告加载
 *
 */
public final class QiyiBannerAd extends BaseRewardAdLoader implements IQYNative.BannerAdListener {

    private View bannerView;

    private IQyBanner banner;

    public QiyiBannerAd(Context context, AdSource adSourceModel, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSourceModel, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    public void destroy() {
        if (banner != null){
            banner.destroy();
            banner = null;
        }
        super.destroy();
    }

    @Override
    public void doShow(Activity activity) {
        if (bannerView == null || bannerView.getParent() != null || this.params == null || this.params.getBannerContainer() == null){
            return;
        }
        banner.setBannerInteractionListener(new IQyBanner.IAdInteractionListener() {
            @Override
            public void onAdShow() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null){
                            adListener.onAdShowed();
                        }
                    }
                });
            }

            @Override
            public void onAdClick() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                    }
                });
            }

            @Override
            public void onAdClose() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null){
                            adListener.onAdClosed();
                        }
                        ViewGroup container;
                        if (params == null){
                            container = null;
                        }else{
                            container = params.getBannerContainer();
                        }

                        // 删除旧的广告
                        if (container != null && bannerView != null && bannerView.getParent() != null){
                            container.removeView(bannerView);
                        }
                    }
                });
            }

            @Override
            public void onRenderSuccess() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdComplete() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null){
                            adListener.onAdClosed();
                        }
                    }
                });
            }

            @Override
            public void onAdStart() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdStop() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdPlayError() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener instanceof IAdListener2){
                            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, getErrorMessage(-1, null)));
                        }else if (adListener instanceof IAdListener){
                            adListener.onAdShowFailed();
                        }
                    }
                });
            }
        });
        this.params.getBannerContainer().addView(bannerView);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public boolean isVideo() {
        if (banner != null){
            String type = banner.getRenderType();
            return StringDecoder.decode("").equalsIgnoreCase(type);
        }

        return false;
    }

    @Override
    public void loadAfterInit() {
        QyAdSlot adSlot = QyAdSlot.newQyBannerAdSlot()
                .codeId(positionId)
                .bannerStyle(QyBannerStyle.QYBANNER_FULL)
                .supportNegativeFeedback(true)
                .build();
        QyClient client = QySdk.getAdClient();
        if (client != null) {
            IQYNative qyNative = client.createAdNative(this.context);
            qyNative.loadBannerAd(adSlot, this);
        }
    }

    @Override
    public void onError(int code) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + code);
        notifyLoadFailed(code, null);
    }

    @Override
    public void onBannerAdLoad(IQyBanner iQyBanner) {
        if (iQyBanner == null || iQyBanner.getBannerView() == null) {
            onError(-1);
            return;
        }
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
        banner = iQyBanner;
        bannerView = iQyBanner.getBannerView();

        if (adListener != null){
            adListener.onAdLoaded();
        }
    }


}
