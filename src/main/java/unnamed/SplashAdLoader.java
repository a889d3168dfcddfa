/*
 * Loads a splash ad through the SDK's SplashAD with a 5000 timeout in fetch-only mode, and shows
 * it later in the banner container from the worker params. loadAd builds a listener that forwards
 * SDK events to adListener, records the ecpm on load and sets adLoaded. onNoAD uses that flag to
 * tell a failed show from a failed load, which moves on to the next loader. doShow and the bidding
 * methods all act on the splashAd created in loadAd, so loadAd must run first. Advertiser details
 * are read by reflection through private fields of the SDK objects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 描述：广点通开屏加载器
 */
public class SplashAdLoader extends RewardVideoAdLoader {

    /**
     * 真正和 Sdk 打交道的广告广告请求类
     */
    private SplashAD splashAd;

    /**
     * 是否播放完毕视频广告
     */
    private boolean videoFinished;

    /**
     * 广告是否已准备好展现
     * true 是准备好了 并且已经回调给应用侧
     */
    private boolean adLoaded;

    public SplashAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adChannel) {
        super(context, source, positionConfigItem, adListener, params, adChannel);
    }

    @Override
    public void loadAd() {

        // Its callbacks share the splashAd, adLoaded and videoFinished fields with this loader, so
        // each SDK event updates this instance's state.
        SplashADListener gdtSplashAdListener = new SplashADListener() {
            /**
             * 广告被点击时回调
             */
            @Override
            public void onADClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            /**
             * 广告关闭时回调
             */
            @Override
            public void onADDismissed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            /**
             * 广告加载成功，可在此回调后进行广告展示
             */
            @Override
            public void onADLoaded(long l) {
                // The ecpm is read from the SDK object and stored before adListener is told, so
                // the price is already set when the app side reacts to the load.
                updateEcpm(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            /**
             * 广告显示时回调
             */
            @Override
            public void onADPresent() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADTick(long l) {
                // A tick value of 900 or less counts as the video ending; videoFinished makes this
                // fire once, so ticks of 1900, 900 and 0 notify only at 900.
                if (l <= 900L) {
                    if (adListener != null && !videoFinished) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + l);
                        adListener.onVideoFinish();
                        videoFinished = true;
                    }
                }
            }

            /**
             * 无广告投放时回调
             */
            @Override
            public void onNoAD(AdError adError) {

                int errorCode;
                String msg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                } else {
                    // A null error is reported as code 500 with an empty message.
                    errorCode = 500;
                }
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorCode
                        + StringDecoder.decode("") + msg);
                loadSucceed = false;
                // After a successful load, a no-ad callback is a show failure, reported through
                // onAdShowFailed with no fallback loader. Before the load it is a load failure,
                // and loadNext tries the next source.
                if (adLoaded) {
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                    showFailStat(errorCode + StringDecoder.decode("") + msg);
                } else {
                    sendNoticeUrl("", 0, 3);
                    loadFailStat(errorCode + StringDecoder.decode("") + msg);
                    loadNext();
                }
            }
        };

        // Without a bid token the plain constructor is used; with one, the token goes to the
        // bidding constructor with the two middle arguments null.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), gdtSplashAdListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), gdtSplashAdListener, 5000, null, null, bidToken);
        }

        // fetchAdOnly loads without displaying; the display happens later in showSplashAd through
        // showAd on the container.
        splashAd.fetchAdOnly();
    }

    /**
     * 广告获胜竞价
     */
    @Override
    public void onBiddingWin() {
        if (splashAd != null) {
            // The win is reported only if loadAd has already created splashAd; otherwise nothing
            // is sent.
            splashAd.sendWinNotification(finalPrice);
        }
    }

    /**
     * 广告竞价失败
     */
    @Override
    public void sendBiddingLoss(String winnerAdNetworkUrl, int winnerBidPrice) {
        if (splashAd != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winnerAdNetworkUrl + StringDecoder.decode("") + winnerBidPrice);
            splashAd.sendLossNotification(winnerBidPrice, 1, winnerAdNetworkUrl);
        }
    }

    @Override
    public void doShow(Activity activity) {
        showSplashAd(activity);
    }

    /**
     * Shows only when the params hold a banner container, that container is attached to a window,
     * and the activity exists and is not finishing. Any miss notifies onAdShowFailed and records a
     * show failure instead.
     */
    private void showSplashAd(Activity activity) {
        boolean isFetchAd = false;
        if (params != null && params.getBannerContainer() != null) {
            isFetchAd = true;
        }
        boolean isActivityOk = false;
        if (activity != null && !activity.isFinishing()) {
            isActivityOk = true;
        }

        boolean isContainerAttached = false;
        // isFetchAd is checked first so getBannerContainer is never dereferenced when it is null.
        if (isFetchAd && this.params.getBannerContainer().isAttachedToWindow() && isActivityOk) {
            isContainerAttached = true;
        }

        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + isContainerAttached);

        if (isContainerAttached) {
            splashAd.showAd(this.params.getBannerContainer());
        } else {
            LogUtils.loge(null, StringDecoder.decode(""));
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            showFailStat(StringDecoder.decode(""));
        }
    }

    /**
     * 通过反射获取广告主信息
     */
    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Follows a fixed chain: a field declared two superclasses above SplashAD's runtime class,
        // then three nested private fields, then a no-argument method on the last object's
        // superclass. A missing name or a null link throws, and this method passes the exception
        // on.
        Field liteAdField = splashAd.getClass()
                .getSuperclass()
                .getSuperclass()
                .getDeclaredField(StringDecoder.decode(""));
        liteAdField.setAccessible(true);
        Object ativeADDataRef = liteAdField.get(splashAd);
        Field dataRef = ativeADDataRef.getClass().getDeclaredField(StringDecoder.decode(""));
        dataRef.setAccessible(true);
        Object dataRefObj = dataRef.get(ativeADDataRef);
        Field adDataRef = dataRefObj.getClass().getDeclaredField(StringDecoder.decode(""));
        adDataRef.setAccessible(true);
        Object adData = adDataRef.get(dataRefObj);
        Field aDataRefObjField = adData.getClass().getDeclaredField(StringDecoder.decode(""));
        aDataRefObjField.setAccessible(true);
        Object adDataRefObj = aDataRefObjField.get(adData);
        Method getADInfos = adDataRefObj.getClass().getSuperclass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) getADInfos.invoke(adDataRefObj);
    }

    /**
     * 是否支持策略计算 ecpm
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
