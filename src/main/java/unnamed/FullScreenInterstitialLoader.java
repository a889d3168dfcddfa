/*
 * Loads a full-screen video ad from TTAdNative and forwards its lifecycle to adListener. loadAd
 * requests with getAdSlot(). On error it calls loadNext and records the code and message. On
 * success it stores the ad, passes the media extra info to handleMediaExtraInfo, attaches download
 * and interaction listeners and then reports onAdLoaded. doShow shows the stored ad only when both
 * the ad and an activity are present. getBiddingToken builds its token from getAdSlot() as well,
 * and getAdvertisersInformation reads a JSON object out of the loaded ad by reflection, so it
 * needs a finished load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/*
全屏视频广告加载器
*/
public class FullScreenInterstitialLoader extends BaseAdLoader {

    /**
     * 加载出的全屏视频广告对象
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    public FullScreenInterstitialLoader(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, sourceBean, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    public void loadAd() {
        TTAdNative mTTAdNative = getAdNative();
        // Results arrive through this listener; the ad field used later is set only in
        // onFullScreenVideoAdLoad.
        mTTAdNative.loadFullScreenVideoAd(getAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, toString() + StringDecoder.decode("") +
                        sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                // On failure the loader moves on with loadNext first and then records the code and
                // message.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                // Stored before the listeners are attached, so doShow and
                // getAdvertisersInformation can use it.
                fullScreenVideoAd = ad;
                handleMediaExtraInfo(fullScreenVideoAd.getMediaExtraInfo());
                // Download events go to an AppDownloadListener built with this loader.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenInterstitialLoader.this));
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the floating video tip with params' video tips text, or with no
                        // tips text when params is null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            // On close, onRewardFinish is reported before onAdClosed, whether or
                            // not the video finished.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tip shown in onAdShow is hidden when the video completes.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // Only the no-argument cached callback logs; the overload that takes the ad is
                // empty.
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    @Override
    public String getBiddingToken() {
        // The token is built from the same slot that loadAd uses; true and 8 are passed unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 8);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only drops the reference; no SDK release call is made on the ad.
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Without a loaded ad or an activity nothing is shown and no listener is told.
        if(fullScreenVideoAd==null || activity==null){
            return;
        }
        // Shown with the GAME_GIFT_BONUS scene and no custom scene string.
        fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
    }

    @Override
    public boolean isVideo() {
        return false;
    }


    @Override
    public AdSourceType getAdSourceType() {
        // Reported as an interaction source, and isVideo returns false, even though the ad plays
        // video.
        return AdSourceType.INTERACTION;
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the ad's runtime class, then calls a no-argument declared
        // method on that field's value and casts the result to JSONObject. A missing field or
        // method, or a null ad, comes out as the thrown Throwable.
        Field resField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        resField.setAccessible(true);
        Object resObject = resField.get(fullScreenVideoAd);
        Method m = resObject.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) m.invoke(resObject);
    }
}
