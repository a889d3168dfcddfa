/*
 * Loads and shows one rewarded video ad through the SDK's RewardVideoAD class and forwards its
 * lifecycle events to the shared ad listener. loadAd builds a callback listener, creates the ad
 * with createRewardVideoAd and starts loading. onADLoad records the eCPM and marks success once.
 * onError either reports a show failure or, if no load has succeeded yet, reports a load failure
 * and hands over to the next ad source through loadNext. doShow plays the ad at most once, guarded
 * by showRequested, and bidding outcomes go back to the SDK as win or loss notifications.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通 激励视屏广告
 */
public class RewardVideoAdWorker extends RewardVideoAdLoader {

    /**
     * Null until loadAd runs; the bidding, show and isShow methods check for that.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Set by the first onADLoad so later load callbacks are ignored; onError uses it to tell a
     * show-time failure from a load failure.
     */
    private boolean loadHandled = false;
    /**
     * Set as soon as showAD is requested, so a second doShow is refused and isShow reports true
     * before the SDK marks the ad as shown.
     */
    private boolean showRequested = false;

    public RewardVideoAdWorker(Context context, AdSource adInfo, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adWorkerLoadListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adInfo, positionConfigBean, adWorkerLoadListener, adWorkerParams, positionId);
    }

    @Override
    public void loadAd() {
        //回传
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            /**
             * 视频素材缓存成功，可在此回调后进行广告展示
             */
            @Override
            public void onVideoCached() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode(""));

            }

            /**
             * 激励视频广告页面展示
             */
            @Override
            public void onADShow() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                //监听
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            /**
             * 广告曝光
             */
            @Override
            public void onADExpose() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
            }

            /**
             * 激励视频触发激励
             *
             * @param map 透传回来的信息
             */
            @Override
            public void onReward(Map<String, Object> map) {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode(""));
                // One entry of the SDK's reward map is read only for logging; a missing key gives
                // null.
                Object info = map.get(StringDecoder.decode(""));

                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + info);

                //监听
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            /**
             * 激励视频广告被点击
             */
            @Override
            public void onADClick() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            /**
             * 激励视频播放完毕
             */
            @Override
            public void onVideoComplete() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode(""));
                //监听
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            /**
             * 激励视频广告被关闭
             */
            @Override
            public void onADClose() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode(""));
                //监听
                if (adListener != null) {
                    // On each close the listener hears onRewardFinish first, then onAdClosed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            /**
             * 广告加载成功，可在此回调后进行广告展示
             */
            @Override
            public void onADLoad() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                // Repeated load callbacks return here, so the eCPM update and onAdLoaded happen
                // once.
                if (loadHandled) return;
                loadHandled = true;
                // The eCPM is read from the SDK object only after load, which is why
                // isSupportCalculateECPM can answer true.
                RewardVideoAdWorker.this.updateEcpm(rewardVideoAD.getECPM(), rewardVideoAD.getECPMLevel());
                loadSucceed = true;
                //监听
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            /**
             * 广告加载失败继续加载
             *
             * @param adError
             */
            @Override
            public void onError(AdError adError) {
                LogUtils.logd(AD_LOG_TAG, new StringBuilder().append(RewardVideoAdWorker.this.toString()).append(StringDecoder.decode("")).append(sceneAdId).append(StringDecoder.decode("")).append(positionId).append(StringDecoder.decode("")).append(adError != null ? adError.getErrorMsg() : "").toString());
                // A null error is only logged: no failure stat is sent and loadNext is not called.
                if (adError != null) {
                    if (loadHandled) { // 已经上报成功过，不上报失败状态了
                        showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    } else { // 还没上报成功，上报加载失败状态
                        // The failure notice, then the load-fail stat, are sent before control
                        // passes to the next ad source.
                        sendNoticeUrl("", 0, 3);

                        loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());

                        // 执行加载下一个广告源
                        loadNext();
                    }
                }
            }
        };

        // All SDK events for this ad object reach the listener built above.
        rewardVideoAD = createRewardVideoAd(application, positionId, rewardVideoADListener, bidToken);

        //开始加载
        rewardVideoAD.loadAD();
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void onBiddingWin() {
        if (rewardVideoAD != null) {
            // Reports finalPrice as the winning price; nothing is sent if no ad was created.
            rewardVideoAD.sendWinNotification(finalPrice);
        }
    }

    @Override
    public void sendBiddingLoss(String lossReason, int price) {
        if (rewardVideoAD != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + lossReason + StringDecoder.decode("") + price);
            // Passes the losing price and reason to the SDK together with a constant second
            // argument.
            rewardVideoAD.sendLossNotification(price, 1, lossReason);
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Only the first show request proceeds; later calls log a warning and return.
        if (showRequested) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        if (rewardVideoAD != null) {
            // If the SDK already reports the ad as shown, it is not shown again and showRequested
            // stays false.
            if (!rewardVideoAD.hasShown()) {
                showRequested = true;
                //show使用 等待onADLoad()之后
                rewardVideoAD.showAD();
            } else {
                LogUtils.logw(null, StringDecoder.decode(""));
            }
        }
    }

    @Override
    public boolean isShow() {
        // True from the moment showAD is requested, not only once the SDK confirms display.
        return showRequested || (rewardVideoAD != null && rewardVideoAD.hasShown());
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // 通过反射读取广告数据
        Class adTypeClass = rewardVideoAD.getClass().getSuperclass().getSuperclass();
        // Walks private SDK fields by reflection: a field declared on the grandparent class of the
        // ad object, then a field of that value, then a field of that one, whose superclass
        // declares a no-argument method that yields the data. A missing field or method, or a null
        // anywhere along the chain, is thrown to the caller.
        Field adResult = adTypeClass.getDeclaredField(StringDecoder.decode(""));
        adResult.setAccessible(true);
        Object result = adResult.get(rewardVideoAD);

        Field gdtResultField = result.getClass().getDeclaredField(StringDecoder.decode(""));
        gdtResultField.setAccessible(true);
        Object gdtResult = gdtResultField.get(result);

        Field jsonField = gdtResult.getClass().getDeclaredField(StringDecoder.decode(""));
        jsonField.setAccessible(true);
        Object json = jsonField.get(gdtResult);


        Class<?> jsonClass = json.getClass().getSuperclass();
        Method method = jsonClass.getDeclaredMethod(StringDecoder.decode(""));
        Object value = method.invoke(json);

        // The cast throws ClassCastException if the invoked method returns anything other than a
        // JSONObject.
        return (JSONObject) value;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
