package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class GdtRewardVideoWorker extends RewardVideoAdLoader {

    private UnifiedInterstitialAD interstitialAd;

    public GdtRewardVideoWorker(Context context, AdSource adResource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String sceneAdId) {
        super(context, adResource, positionConfigItem, adListener, workerParams, sceneAdId);
    }

    @Override
    public void loadAd() {
        if (activity == null) {
            String msg = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            /**
             * 广告关闭
             */
            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            /**
             * ad点击
             */
            @Override
            public void onADClicked() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onADExposure() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            /**
             * 广告展示
             */
            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            /**
             * 广告渲染后回调
             */
            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {

            }

            /**
             * 广告加载成功回调
             */
            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringDecoder.decode(""));
                updateEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtils.logi(null, StringDecoder.decode(""));

                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        LogUtils.logi(null, StringDecoder.decode("") + l);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError e) {
                        LogUtils.logi(null, StringDecoder.decode("") + (e != null ? (StringDecoder.decode("") + e.getErrorMsg() + StringDecoder.decode("") + e.getErrorCode()) : ""));

                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                });
            }

            /**
             * 广告加载失败
             *
             * @param e 加载失败
             */
            @Override
            public void onNoAD(AdError e) {
                sendNoticeUrl("", 0, 3);
                LogUtils.logi(null, StringDecoder.decode("") + e.getErrorMsg());
                loadNext();
                loadFailStat(e.getErrorCode() + StringDecoder.decode("") + e.getErrorMsg());
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            @Override
            public void onADLeftApplication() {

            }
        };

        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, unifiedInterstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, unifiedInterstitialADListener, null, bidToken);
        }
        interstitialAd.loadFullScreenAD();
    }

    @Override
    public void onBiddingWin() {
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(finalPrice);
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }


    @Override
    public void sendBiddingLoss(String winnerPlatform, int highestLossPrice) {
        if (interstitialAd != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("")
                    + winnerPlatform + StringDecoder.decode("") + highestLossPrice);
            interstitialAd.sendLossNotification(highestLossPrice, 1, winnerPlatform);
        }
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        Field firstField = interstitialAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        firstField.setAccessible(true);
        Object firstValue = firstField.get(interstitialAd);
        Field secondField = firstValue.getClass().getDeclaredField(StringDecoder.decode(""));
        secondField.setAccessible(true);
        Object secondValue = secondField.get(firstValue);
        Field thirdField = secondValue.getClass().getDeclaredField(StringDecoder.decode(""));
        thirdField.setAccessible(true);
        Object thirdValue = thirdField.get(secondValue);
        Field fourthField = thirdValue.getClass().getDeclaredField(StringDecoder.decode(""));
        fourthField.setAccessible(true);
        Object fourthValue = fourthField.get(thirdValue);
        return (JSONObject) fourthValue.getClass().getSuperclass().getDeclaredMethod(StringDecoder.decode("")).invoke(fourthValue);
    }


    @Override
    public void doShow(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
