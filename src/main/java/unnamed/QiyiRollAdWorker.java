/*
 * Loads a roll ad through QySdk and places its view into the banner container from params.
 * loadAfterInit builds a slot for positionId and registers this worker as the load listener.
 * onRollAdLoad stores the ad and its view, and onError reports the failure. doShow attaches the
 * stored view, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRoll;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

@Deprecated
public final class QiyiRollAdWorker extends BaseRewardAdLoader implements IQYNative.RollAdListener {

    private IQyRoll rollAd;
    private View bannerView;

    public QiyiRollAdWorker(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, adPlatformConfig, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        // The worker reports itself as a feed source, even though it loads a roll ad.
        return AdSourceType.FEED;
    }

    @Override
    public void loadAfterInit() {
        QyAdSlot adSlot = QyAdSlot
                .newQyRollAdSlot()
                .adDuration(300)   //广告时长
                .codeId(positionId)
                .build();

        QySdk.getAdClient()
                .createAdNative(context)
                .loadRollAd(adSlot, this);
    }

    @Override
    public void destroy() {
        // The field is cleared after release, so a second destroy does not release the SDK ad
        // again.
        if (rollAd != null) {
            rollAd.destroy();
            rollAd = null;
        }
        super.destroy();
    }

    @Override
    public void doShow(Activity activity) {
        // The parent check stops the view from being added twice, because addView rejects a view
        // that already has a parent. With no container, nothing is shown and no callback is sent.
        if (bannerView != null && bannerView.getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(bannerView);
            }
        }
    }

    @Override
    public void onError(int error) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + error);

        // The failure carries only the numeric code; the message argument is null.
        notifyLoadFailed(error, null);
    }

    @Override
    public void onRollAdLoad(IQyRoll iQyRoll) {
        // A null ad is treated as error code -1, so it follows the same failure path as an SDK
        // error.
        if (iQyRoll == null) {
            onError(-1);
            return;
        }
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));

        this.rollAd = iQyRoll;

        // Of the interaction callbacks, only clicks are forwarded. Start, error, completion and
        // skip events never reach adListener.
        this.rollAd.setRollInteractionListener(new IQyRoll.IRollAdInteractionListener() {
            @Override
            public void onAdStart(int code) {

            }

            @Override
            public void onAdError(int code) {

            }

            @Override
            public void onAdComplete(int code) {

            }

            @Override
            public void onAdClick(int code, String url) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdSkipped() {

            }

            @Override
            public void onAllComplete() {

            }
        });

        // The view is fetched once per load and kept until doShow adds it to the container.
        bannerView = rollAd.getRollView();

        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
