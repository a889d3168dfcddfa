/*
 * Loads and shows one interstitial ad from KsAdSDK as an ad source of the surrounding ad
 * framework. loadAfterInit requests ads through KsLoadManager. On an error or an empty result it
 * calls loadNext and loadFailStat. On success it keeps the first ad, forwards that ad's
 * interaction events to adListener, records its eCPM divided by 100, and then reports onAdLoaded.
 * doShow later scales the stored price back up for setBidEcpm and shows the ad on the given
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialSource extends KsAdSourceBase {
    /**
     * Holds the ad from the latest successful load. It stays null until onInterstitialAdLoad
     * receives a non-empty list, and doShow does nothing while it is null.
     */
    private KsInterstitialAd ksInterstitialAd;

    public KsInterstitialSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, s);
    }

    @Override
    public void doShow(Activity activity) {
        if (ksInterstitialAd == null || activity == null) {
            return;
        }

        // Converts the stored price back to the SDK's scale. A price of 12.5 sends 1250, and the
        // int cast drops any fraction left after multiplying by 100.
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            ksInterstitialAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
        }

        // Shows with a default play configuration built with no options set.
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
        ksInterstitialAd.showInterstitialAd(activity, playConfig);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // Reads a declared, non-public field of the loaded ad by reflection. If no ad has loaded
        // yet, ksInterstitialAd is null and this line throws.
        Field field = ksInterstitialAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(ksInterstitialAd);
        // Returns the first ad info entry, or null when the template is null or its list is empty.
        return adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
    }


    @Override
    public void loadAfterInit() {

        KsLoadManager loadManager = KsAdSDK.getLoadManager();

        // The request's scene comes from createSceneBuilder. The results arrive in the anonymous
        // listener below.
        loadManager.loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                // On an error, the next source is tried and the failure is reported with the code
                // and message joined.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + list);
                // A null or empty list counts as a failure and takes the same path as onError.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                ksInterstitialAd = list.get(0);
                // Clicks, closes, shows and skips are forwarded to adListener when it is present.
                // The video and page-dismiss events are only logged.
                ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }


                    @Override
                    public void onSkippedAd() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + what + StringDecoder.decode("") + extra);

                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                    }

                    @Override
                    public void onPageDismiss() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                    }
                });

                // Stores the SDK's eCPM divided by 100, so 1250 becomes 12.5. A zero or negative
                // value leaves the price unset.
                if (ksInterstitialAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(ksInterstitialAd.getECPM() / 100d);
                }

                if (adListener != null) {
                    // onAdLoaded fires only after the ad, its listeners and its price are in
                    // place, so doShow can follow right away.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + adNumber);

            }
        });
    }
}
