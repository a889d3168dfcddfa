package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 描述:快手信息流广告加载
 *
 */
public class KsFeedAdSource extends KsAdSourceBase {

    private KsFeedAd feedAd;

    public KsFeedAdSource(Context context, AdSource adSourceModel, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSourceModel, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    public void doShow(Activity activity) {
        if (feedAd == null || activity == null || feedAd.getFeedView(activity).getParent() != null || this.params == null || this.params.getBannerContainer() == null){
            return;
        }

        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            feedAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
        }
        this.params.getBannerContainer().addView(feedAd.getFeedView(activity));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        Field declaredField = feedAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        return (AdInfo) declaredField.get(feedAd);
    }

    @Override
    public void loadAfterInit() {
        // 创建 KsScene
        KsScene.Builder create = createSceneBuilder();
        create.adNum(1);
        if (this.params != null && this.params.getBannerContainer() != null){
            int width = this.params.getBannerContainer().getWidth();
            if (width != 0){
                create.width(width);
            }
        }
        KsAdSDK.getLoadManager().loadConfigFeedAd(create.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + msg);//load fail
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> ksFeedAdList) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                if (ksFeedAdList != null && ksFeedAdList.size() > 0 && ksFeedAdList.get(0) != null) {
                    feedAd = ksFeedAdList.get(0);
                    feedAd.setVideoSoundEnable(false);//设置广告播放是否静音
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            // 广告点击
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            //广告展示
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                        @Override
                        public void onDislikeClicked() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }
                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    });

                    if (feedAd.getECPM() > 0){
                        setCurADSourceEcpmPrice(feedAd.getECPM() / 100.00);
                    }

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
            }
        });
    }
}
