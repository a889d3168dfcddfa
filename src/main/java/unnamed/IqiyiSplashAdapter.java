/*
 * Loads an iQIYI splash ad through QySdk for this position and shows it inside the banner
 * container from the worker params. loadAfterInit starts the request, onSplashAdLoad keeps the
 * returned ad and its view and reports the load, and only after that can doShow attach the view.
 * Load errors and timeouts go to notifyLoadFailed. Display events from the SDK are posted to the
 * UI thread and forwarded to adListener there, after a null check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.iqiyicore.R;

/**
 * 爱奇艺开屏适配器
 *
 */
public final class IqiyiSplashAdapter extends BaseRewardAdLoader implements IQYNative.SplashAdListener {

    /**
     * Both set only by onSplashAdLoad; doShow needs both.
     */
    private IQySplash splash;
    private View splashView;

    public IqiyiSplashAdapter(Context context, AdSource sourceConfig,
                       PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener,
                       AdWorkerParams params, String mAdRequestId) {
        super(context, sourceConfig, positionConfig, adListener, params, mAdRequestId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAfterInit() {
        // Pre-request is enabled, and bestWaiting, converted to int, is passed as the timeout.
        QyAdSlot slot = QyAdSlot.newQySplashAdSlot()
                .supportPreRequest(true)
                .codeId(positionId)
                .splashLogo(R.drawable.sceneadsdk_iqiyi_logo)
                .timeout(Long.valueOf(bestWaiting).intValue())
                .build();
        QyClient client = QySdk.getAdClient();
        // Without a client the request is skipped and neither a load nor a failure is reported.
        if (client != null) {
            client.createAdNative(context).loadSplashAd(slot, this);
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Returns when no ad is loaded or the view already has a parent, so a repeated call
        // doesn't add the same view twice.
        if (splash == null || splashView == null || splashView.getParent() != null) {
            return;
        }

        // Without a banner container nothing is attached and no listener is set.
        if (params != null && params.getBannerContainer() != null) {

            splash.setSplashInteractionListener(new IQySplash.IAdInteractionListener() {
                @Override
                public void onAdClick() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if(adListener != null){
                                // A click is reported as a click followed by a close, so clicking
                                // ends the splash for the caller.
                                adListener.onAdClicked();
                                adListener.onAdClosed();
                            }
                        }
                    });
                }

                @Override
                public void onAdShow() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    });
                }

                @Override
                public void onAdSkip() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {

                            if(adListener != null){
                                // Skipping reports only a close, with no finish.
                                adListener.onAdClosed();
                            }
                        }
                    });
                }

                @Override
                public void onAdTimeOver() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                // Running out the display time reports onVideoFinish, not
                                // onAdClosed.
                                adListener.onVideoFinish();
                            }
                        }
                    });
                }
            });

            params.getBannerContainer().addView(splashView);
        }
    }


    @Override
    public void onError(int i) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + i);
        // The SDK error code goes through unchanged, with no message.
        notifyLoadFailed(i, null);
    }

    @Override
    public void onSplashAdLoad(IQySplash iQySplash) {
        // A result missing the ad or its view counts as failure code -1.
        if (iQySplash == null || iQySplash.getSplashView() == null) {
            onError(-1);
            return;
        }
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
        splash = iQySplash;
        splashView = iQySplash.getSplashView();
        if(adListener != null){
            adListener.onAdLoaded();
        }
    }

    @Override
    public void onTimeout() {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
        // A timeout is reported as code -1 with a message.
        notifyLoadFailed(-1, StringDecoder.decode(""));
    }
}
