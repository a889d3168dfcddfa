/*
 * Loads a full-screen video ad for positionId through the ad SDK, optionally as a bidding load,
 * and plays it on request. The load callback stores the ad and wires download and interaction
 * listeners. Those listeners forward show, click, close, completion and skip events to the
 * optional adListener and show or hide a floating tip, and only then is onAdLoaded reported. On
 * error the loader moves to the next source and records the failure. doShow,
 * getAdvertisersInformation and the listeners all work on the stored ad, which stays null until a
 * load succeeds.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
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

public class FullScreenVideoLoader extends BaseAdLoader {

    private TTFullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String viewOption) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, viewOption);
    }

    @Override
    public void loadAd() {
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true).setOrientation(1);
        // TextUtils.isEmpty is true for both null and an empty string, so a plain, non-bidding
        // load sends the slot without a bid.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }
        getAdNative().loadFullScreenVideoAd(builder.build(),
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        LogUtils.loge(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                        // The next source is started before the failure stat is written.
                        // adListener gets no failure callback from this path.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode("") + message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        // Stored in the field so that doShow and getAdvertisersInformation can
                        // reach the ad after this callback returns.
                        fullScreenVideoAd = ad;
                        handleMediaExtraInfo(fullScreenVideoAd.getMediaExtraInfo());
                        fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoLoader.this));
                        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                                // The floating tip shows the video tips from params, or an empty
                                // string when params is null. It stays up until onVideoComplete
                                // hides it.
                                VideoAdFloatController.getIns(application)
                                        .showTip(params != null ? params.getVideoTips() : "");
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
                                    // Closing reports onRewardFinish and then onAdClosed every
                                    // time, whether the video was completed or skipped.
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
                        // onAdLoaded fires only after the interaction listener is attached, so a
                        // show started from that callback already has its events forwarded.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode(""));
                    }

                    // Only the no-argument cached callback logs; this overload does nothing.
                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    }
                });
    }

    @Override
    public String getBiddingToken() {
        return TTAdSdk.getAdManager().getBiddingToken(getBiddingAdSlot(), true, 8);
    }

    @Override
    public void doShow(Activity activity) {
        if (fullScreenVideoAd != null && activity != null) {
            // Does nothing when no ad has loaded or no activity is given. Otherwise the ad is
            // shown under the GAME_GIFT_BONUS scene with no custom scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field declared directly on the ad's runtime class, then calls a
        // no-argument method declared on that field's value and casts the result to JSONObject.
        // The getDeclared lookups skip inherited members. A missing member, a null ad or a
        // non-JSONObject result surfaces as the thrown Throwable.
        Field f = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        f.setAccessible(true);
        Object b = f.get(fullScreenVideoAd);
        Method m = b.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) m.invoke(b);
    }
}
