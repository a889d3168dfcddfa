/*
 * Loads and shows a rewarded video through the MBridge SDK for one ad position. loadAd picks
 * either a bid handler or a plain handler, depending on whether a bid token is present. It
 * attaches one listener that turns SDK events into calls on adListener: loaded, showed, clicked,
 * video finished, skipped or rewarded, and closed. doShow then plays whichever handler was
 * created, and destroy detaches the listener from both.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class MbRewardVideoAdWorker extends ActivityAdWorker {

    /**
     * At most one of these two handlers is created by each loadAd call, so doShow and destroy
     * null-check both.
     */
    private MBRewardVideoHandler rewardVideoHandler;
    private MBBidRewardVideoHandler bidRewardVideoHandler;

    public MbRewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adItem, IAdListener adListener,
            AdWorkerParams adWorkerParams, String scenceAdId) {
        super(context, adSource, adItem, adListener, adWorkerParams, scenceAdId);
    }

    @Override
    public void loadAd() {
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + adType);
        RewardVideoListener rewardVideoListener = new RewardVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // This callback only cancels the load timeout. adListener is told the ad is loaded
                // later, in onVideoLoadSuccess, once the video itself is ready.
                resetLoadAdTimeOutHandler();
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                // Show failures are reported with a fixed code of -1 plus the message from the
                // SDK.
                onShowFailed2(-1, s);
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // onAfterLoad runs only after adListener has been told the ad is showing.
                onAfterLoad();

            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                if (adListener != null) {
                    // rewardInfo is read only when adListener is non-null. A full view calls
                    // onRewardFinish and then onStimulateSuccess, while a partial view calls
                    // onSkippedVideo. Both cases then end with onAdClosed.
                    if (!rewardInfo.isCompleteView()) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        adListener.onSkippedVideo();
                    } else {
                        adListener.onRewardFinish();
                        adListener.onStimulateSuccess();
                    }
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    adListener.onAdClosed();
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                }
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + s);
                // On a video load failure the worker moves on with loadNext and then records the
                // failure statistic with the SDK message.
                loadNext();
                loadFailStat(s);
            }
        };
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty bid token selects the
        // bid path with loadFromBid. Otherwise the plain handler calls load().
        if (!TextUtils.isEmpty(bidToken)) {
            bidRewardVideoHandler = new MBBidRewardVideoHandler(context, positionId, portionId2);
            bidRewardVideoHandler.playVideoMute(2);
            bidRewardVideoHandler.setRewardPlus(true);
            // The listener is attached before loading so that the load's own callbacks reach it.
            // Both paths use the same mute and reward-plus settings.
            bidRewardVideoHandler.setRewardVideoListener(rewardVideoListener);
            bidRewardVideoHandler.loadFromBid(bidToken);
        } else {
            rewardVideoHandler = new MBRewardVideoHandler(context, positionId, portionId2);
            rewardVideoHandler.playVideoMute(2);
            rewardVideoHandler.setRewardPlus(true);
            rewardVideoHandler.setRewardVideoListener(rewardVideoListener);
            rewardVideoHandler.load();
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first. Clearing the listeners then stops late SDK callbacks
        // from reaching adListener after destroy.
        super.destroy();
        if (rewardVideoHandler != null) {
            rewardVideoHandler.setRewardVideoListener(null);
        }
        if (bidRewardVideoHandler != null) {
            bidRewardVideoHandler.setRewardVideoListener(null);
        }
    }

    @Override
    public void doShow(Activity activity) {
        // The SDK receives only a weak reference, so it does not keep the showing activity from
        // being collected.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));
        //给奖励配置参数
        if (rewardVideoHandler != null) {
            // The extra data is URL-encoded with the one-argument URLEncoder.encode, which uses
            // the platform default charset.
            rewardVideoHandler.show(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }
        if (bidRewardVideoHandler != null) {
            bidRewardVideoHandler.showFromBid(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // This worker reports the FULL_VIDEO source type.
        return AdSourceType.FULL_VIDEO;
    }
}
