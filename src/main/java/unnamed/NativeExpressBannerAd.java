/*
 * Loads one native express ad from the com.qq.e library as a banner. It reports load, exposure,
 * click and close events to the shared IAdListener, and later attaches the loaded view to the
 * banner container from the worker params. loadAd stores the first returned view in expressAdView,
 * and doShow, the bidding notices and getAdvertisersInformation all act on that field, so they do
 * nothing or throw until a load has succeeded. On no fill or an empty result, control passes to
 * loadNext so the next source can be tried.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class NativeExpressBannerAd extends RewardVideoAdLoader {

    /**
     * Holds the single loaded ad view, null until onADLoaded receives a non-empty list, and shared
     * by the show, bidding, reflection and destroy paths.
     */
    private NativeExpressADView expressAdView;

    public NativeExpressBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionId,
                                 IAdListener adListener,
                                 AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, positionId, adListener, adWorkerParams, appId);
    }

    /**
     * Destroys the ad view if one was loaded; the field itself is not cleared here.
     */
    private void destroyAdView() {
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    @Override
    public void loadAd() {

        NativeExpressAD.NativeExpressADListener expressADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Only the first view of the list is used, matching the single ad requested by
                // loadAD(1); a null or empty list is handled like no fill and moves on to the next
                // source.
                if (list != null && !list.isEmpty()) {
                    expressAdView = list.get(0);

                    // Bound data carries the eCPM and its level; when it is absent the price is
                    // not updated, yet the load still counts as successful.
                    AdData boundData = expressAdView.getBoundData();
                    if (boundData != null) {
                        updateEcpm(boundData.getECPM(), boundData.getECPMLevel());
                    }

                    // Set before onAdLoaded fires, so a listener that checks it during that
                    // callback already sees true.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }

            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Sends the notice URL, hands over to the next source, then records the error code
                // and message joined by a separator string.
                sendNoticeUrl("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }
        };
        // Default width in dp when no container width is known; for example a 1080 px container
        // with 24 px padding on each side gives 1032 px, which px2dp turns into 344 dp on a 3x
        // density screen.
        int width = 320;
        // Prefers the activity as context and falls back to the application.
        Context context = activity != null ? activity : application;

        if (this.params != null && this.params.getBannerContainer() != null) {
            ViewGroup container = this.params.getBannerContainer();
            int containerWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            // A container that has not been laid out yet reports width 0, and padding wider than
            // the view gives a negative value, so in both cases the 320 default is kept.
            if (containerWidth > 0) {
                width = SizeUtils.px2dp(containerWidth);
            }
        }

        NativeExpressAD nativeExpressAD;
        // With no bid token the ad is requested normally, otherwise the token is passed on as
        // well; both forms use the computed width and -2 as the height.
        if (TextUtils.isEmpty(bidToken)) {
            nativeExpressAD = new NativeExpressAD(context,
                    new ADSize(width, -2),
                    positionId, expressADListener);
        } else {
            nativeExpressAD = new NativeExpressAD(context,
                    new ADSize(width, -2),
                    positionId, expressADListener, bidToken);
        }

        // 设置视频播放策略
        nativeExpressAD.setVideoOption(
                new VideoOption.Builder().setAutoPlayPolicy(0)
                        .setAutoPlayMuted(true)
                        .build());


        // Requests exactly one ad; results come back through expressADListener above.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void onBiddingWin() {
        // Sends the win notice with finalPrice only when an ad view exists; otherwise nothing is
        // reported.
        if (expressAdView != null) {
            expressAdView.sendWinNotification(finalPrice);
        }
    }

    @Override
    public void sendBiddingLoss(String errorCode, int price) {
        // Logs source type, position, error code and price, then sends the loss notice with the
        // price, the constant 1 and the error code; skipped entirely when no ad was loaded.
        if (expressAdView != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + errorCode + StringDecoder.decode("") + price);
            expressAdView.sendLossNotification(price, 1, errorCode);
        }
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        Field nativeExpressADMediaViewField = expressAdView.getClass().getDeclaredField(StringDecoder.decode(""));
        nativeExpressADMediaViewField.setAccessible(true);
        Object nativeExpressADMediaView = nativeExpressADMediaViewField.get(expressAdView);


        Class<?> nativeADMediaViewClass = nativeExpressADMediaView.getClass().getSuperclass().getSuperclass();
        // Returns null only when that class has no grandparent class; any other lookup failure, or
        // a null expressAdView, surfaces to the caller as a thrown exception.
        if (nativeADMediaViewClass == null) {
            return null;
        }

        Field innerField = nativeADMediaViewClass.getDeclaredField(StringDecoder.decode(""));
        innerField.setAccessible(true);
        Object inner = innerField.get(nativeExpressADMediaView);

        Field delegateField = inner.getClass().getDeclaredField(StringDecoder.decode(""));
        delegateField.setAccessible(true);
        Object delegate = delegateField.get(inner);

        Method nativeADUnifiedMethod = delegate.getClass().getDeclaredMethod(StringDecoder.decode(""));

        return (JSONObject) nativeADUnifiedMethod.invoke(delegate);
    }

    @Override
    public void doShow(Activity activity) {
        // Attaches the view only once: a view that already has a parent, or no view at all, makes
        // this call a no-op, as does a missing params or banner container.
        if (expressAdView != null && expressAdView.getParent() == null) {
            if (params != null) {
                ViewGroup viewGroup = params.getBannerContainer();
                if (viewGroup != null) {
                    // Renders before adding to the hierarchy; render results arrive through
                    // onRenderSuccess or onRenderFail, which only log.
                    expressAdView.render();
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the wrapper spans the
                    // container width and centers the ad, which itself wraps its content.
                    FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(-1, -2);
                    FrameLayout container = new FrameLayout(activity);
                    containerLayoutParams.gravity = Gravity.CENTER;
                    viewGroup.addView(container, containerLayoutParams);

                    FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(-2, -2);
                    adViewParams.gravity = Gravity.CENTER;
                    container.addView(expressAdView, adViewParams);

                    // The watcher receives the wrapper and the ad view; its callback destroys the
                    // ad view.
                    ViewWatcher.watch(container, expressAdView, () -> {
                        destroyAdView();
                    });
                }

            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
