/*
 * Loads and shows a Baidu splash ad as one source inside the ad core's ECPM bidding flow.
 * loadAfterInit builds request parameters sized to the screen in dp, creates the SplashAd with a
 * listener and starts loading. The listener turns SDK callbacks into IAdListener events: it
 * reports a load on cache success and moves on to the next source on failure. doShow uses splashAd
 * without a null check, so loadAfterInit must run first. Bidding results go back to the SDK:
 * biddingFail when this loader loses, and biddingSuccess when the ad is presented.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class BaiduSplashAdLoader extends EcpmAdLoader {

    /**
     * Assigned only in loadAfterInit and null until then, which is why the loss and destroy paths
     * check it.
     */
    private SplashAd splashAd;

    public BaiduSplashAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, posId);
    }

    /**
     * Runs super first, then, if an ad was created, tells the SDK it lost, passing this loader's
     * own ECPM label; winLoader is only handed on to super.
     */
    @Override
    public void biddingECPMLoss(AdLoader winLoader) {
        super.biddingECPMLoss(winLoader);
        if (splashAd != null) {
            String ecpmLabel = getEcpmLabel();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpmLabel);
            splashAd.biddingFail(ecpmLabel);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Without a container the splash cannot be attached, so the failure is logged, shown as a
        // debug toast and reported through onAdShowFailed instead of calling the SDK.
        if (params.getBannerContainer() == null) {
            String errorMsg = StringDecoder.decode("");
            LogUtils.loge(AD_LOG_TAG, errorMsg);
            debugToast(errorMsg);
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        splashAd.show(params.getBannerContainer());
    }

    @Override
    public void loadAfterInit() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Configuration gives these sizes in dp, and they are passed unchanged as the request
        // width and height.
        int width = configuration.screenWidthDp; // 屏幕宽度（dp）
        int height = configuration.screenHeightDp; // 屏幕高度（dp）
        builder.setWidth(width);
        builder.setHeight(height);
        builder.addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        builder.addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        builder.addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        // Passes the application context rather than context itself to the SDK.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {
            @Override
            public void onAdPresent() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId
                            + StringDecoder.decode("") + splashAd.getECPMLevel());
                    // A win is reported at presentation time, using the ad's own ECPM level as the
                    // price.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onADLoaded() {
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdDismissed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

            }

            @Override
            public void onAdFailed(String msg) {
                // A load failure records stats and hands control to loadNext without calling
                // adListener.
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onAdCacheSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // For special-property positions the SDK's ECPM string is parsed into the current
                // source price before onAdLoaded fires, so listeners see the price already set.
                if (isSpecialProperty()) {
                    double price = parsePrice(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // A cache failure raises no listener event and starts no fallback here.
            @Override
            public void onAdCacheFailed() {
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });

        // load is called only after splashAd is assigned, so callbacks that read splashAd find it
        // set.
        splashAd.load();
    }
}
