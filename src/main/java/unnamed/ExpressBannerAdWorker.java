/*
 * Loads and shows one template-rendered banner ad through the ad SDK for a configured position.
 * loadAd sizes the request from the banner container's width, and the loaded ad is rendered at
 * once; onAdLoaded is reported only after rendering succeeds, while errors and render failures
 * hand over to the next loader through loadNext. doShow later attaches the rendered view to that
 * same container, a dislike choice removes it and reports closing, and onDestroy releases the ad.
 * The expressAd field links these steps and is null before a load and after destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ExpressBannerAdWorker extends BaseAdLoader {

    /**
     * 模板渲染banner期望的高度（单位dp）
     */
    public int expressHeight = 0;

    /**
     * First ad from the latest load; doShow, getAdvertisersInformation and onDestroy all act on
     * it.
     */
    private TTNativeExpressAd expressAd;

    public ExpressBannerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkParams, String AD_LOG_TAG) {
        super(context, adSource, positionConfigItem, listener, adWorkParams, AD_LOG_TAG);
    }

    @Override
    public void loadAd() {
        // 320 dp is the fallback width, used when there is no container or it has not been laid
        // out yet (width 0 after padding). For example, a 1080 px container with 30 px padding on
        // each side gives 1020 px, which PxUtils.px2dip converts to dp.
        int teachSize = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            int realSize = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            if (realSize > 0) {
                teachSize = PxUtils.px2dip(realSize);
            }
        }
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
            .setCodeId(positionId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            // 期望模板渲染的view大小（单位dp）
            .setExpressViewAcceptedSize(teachSize, expressHeight)
            .setImageAcceptedSize(640, 320);
        // When a bid response is present, the slot is tied to that bid.
        if (!TextUtils.isEmpty(bidResponse)) {
            adSlotBuilder.withBid(bidResponse);
        }
        getAdNative().loadBannerExpressAd(adSlotBuilder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The failure is recorded with the code and message joined by a decoded separator
                // before control moves on to the next loader.
                loadFailStat(code + StringDecoder.decode("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // setAdCount(1) asks for a single ad, so only the first element is used.
                expressAd = ads.get(0);
                handleMediaExtraInfo(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener(ExpressBannerAdWorker.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Both flags are reset on every show, so click and show-event tracking
                        // start again for each impression.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loading counts as done only here, after rendering, so doShow has a
                        // finished view to attach.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure is treated like a load failure and moves on to the next
                        // loader.
                        loadNext();
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));

                    }
                });
                // Render must follow setting the listeners, because its outcome arrives through
                // onRenderSuccess or onRenderFail.
                expressAd.render();
            }
        });
    }

    @Override
    public String getBiddingToken() {
        // The token is requested for this position, with the same extra arguments on every call.
        return TTAdSdk.getAdManager().getBiddingToken(getPositionId(), true, 1);
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field, named by a decoded string, from the loaded ad and invokes a
        // declared no-argument method on that field's value. It throws if no ad has loaded yet or
        // if either member is absent, and the caller has to handle the Throwable.
        Field mExpressAd = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mExpressAd.setAccessible(true);
        Object mExpressAdData = mExpressAd.get(expressAd);
        Class<?> mExpressAdDataClass = mExpressAdData.getClass();
        Method getAdvertisersInformation = mExpressAdDataClass.getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) getAdvertisersInformation.invoke(mExpressAdData);
    }

    @Override
    public void doShow(Activity activity) {

        // The parent check stops the same view from being added twice; Android's addView throws
        // IllegalStateException for a child that already has a parent.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        // The field is read again here because onDestroy may have cleared it since
                        // the callback was registered.
                        if (ExpressBannerAdWorker.this.expressAd != null) {
                            ViewUtils.removeParent(ExpressBannerAdWorker.this.expressAd.getExpressAdView());
                        }
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad is destroyed and the field cleared, so later doShow calls do nothing.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
