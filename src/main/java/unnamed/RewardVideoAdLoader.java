/*
 * Loads rewarded-video ads through the GDT SDK and takes part in either client-side or
 * server-to-server (S2S) price bidding. When a slot is in bidding mode with S2S bidding,
 * loadAfterInit first asks SceneAdNetController for a bid and stores the price and notice URLs
 * with setBidResult. onBidWon and sendNoticeUrl then fill price, source and reason tokens into
 * those URLs and fire them. In client-side bidding, the base class's win and loss callbacks are
 * forwarded to the abstract onBiddingWin and sendBiddingLoss hooks. The fields property and
 * biddingType, checked together, decide which path every method takes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.gdtcore.GDTSource;

import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses supply the client-side bidding hooks, and the base class supplies the load,
 * statistics and bid-result state used here.
 */
public abstract class RewardVideoAdLoader extends BiddingAdLoader {

    /**
     * Token that is replaced with a price in the win and loss notice URLs; a price of 0 replaces
     * it with an empty string.
     */
    private static final String PLACEHOLDER_INDEX = StringDecoder.decode("");

    /**
     * Token in the loss notice URL that is replaced with the MD5 of the winning source type.
     */
    private static final String PLACEHOLDER_SOURCE = StringDecoder.decode("");

    /**
     * Token in the loss notice URL that is replaced with the numeric loss reason.
     */
    private static final String PLACEHOLDER_CODE = StringDecoder.decode("");

    public abstract void onBiddingWin();

    public abstract void sendBiddingLoss(String sdkMD5SourceType, int land);

    /**
     * Integer codes compared against property, biddingType and loss reasons across this class.
     */
    public interface BiddingConstants {

        /**
         * Sentinel for "no price"; updateEcpm skips a resPrice equal to it.
         */
        int NONE = -1;

        int CODE_2 = 2;

        int CODE_3 = 3;

        int CODE_4 = 4;

        /**
         * Value of property that marks a slot as bidding; any other value means a fixed-price
         * load.
         */
        int PROPERTY_BIDDING = 5;

        /**
         * Value of biddingType that selects the S2S path with notice URLs; any other value while
         * bidding means client-side bidding.
         */
        int BIDDING_S2S = 1;
    }

    /**
     * Read once from AdConfigManager at construction, so later config changes do not affect an
     * existing loader.
     */
    public final int biddingType;

    /**
     * Activity the ad is shown from; it may stay null if neither lookup finds one, which turns off
     * caching.
     */
    public Activity mContextActivity;

    public RewardVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, adId);
        this.biddingType = AdConfigManager.getInstance().getBidType();
        // Falls back to the current top activity when the given context is not backed by an
        // activity.
        mContextActivity = ActivityUtils.getActivityByContext(context);
        if (null == mContextActivity) {
            mContextActivity = ActivityUtils.getTopActivity();
        }
    }

    // Accessors used by the bidding callback below.
    public static boolean checkTimeOut(RewardVideoAdLoader loader) {
        return loader.isTimeOut;
    }

    public static void reportLoadFail(RewardVideoAdLoader loader, String message) {
        loader.loadFailStat(message);
    }

    public static void triggerLoadNext(RewardVideoAdLoader loader) {
        loader.loadNext();
    }

    public static boolean hasTimedOut(RewardVideoAdLoader loader) {
        return loader.isTimeOut;
    }

    public static void reportBidSuccess(RewardVideoAdLoader loader, String requestId, Double ecpmPrice, String winNoticeUrl, String lossNoticeUrl) {
        loader.setBidResult(requestId, ecpmPrice, winNoticeUrl, lossNoticeUrl);
    }

    private void logRequestSuccess(String response) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logRequestError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logResponseSuccess(String response) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logResponseError(VolleyError e) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void onBidLost() {
        // Reports a loss with reason 1, priced at lossPrice and tagged with the MD5 of the loss
        // loader's source type.
        sendNoticeUrl(BiddingMd5Utils.md5(lossLoader.getSource().getSourceType()), lossPrice, 1);
    }

    @Override
    public void onBidWon() {
        String winUrl = bidExtraOne;
        // Only S2S bidding slots that received a win URL send a win notice.
        if (winUrl == null || property != BiddingConstants.PROPERTY_BIDDING || biddingType != BiddingConstants.BIDDING_S2S) {
            return;
        }
        // bidExtraOne is overwritten with the filled URL. For example, finalPrice 1500 puts "1500"
        // in place of the price token, and 0 leaves it empty.
        bidExtraOne = winUrl.replace(PLACEHOLDER_INDEX, finalPrice == 0 ? "" : String.valueOf(finalPrice));
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + bidExtraOne);
        // The request's result is only logged, on both success and failure.
        StringRequestBuilder.with(SceneAdSdk.getApplication())
                .url(bidExtraOne)
                .success(response -> logResponseSuccess(response))
                .fail(error -> logResponseError(error))
                .build()
                .request();
    }

    /**
     * Fills the loss URL (bidExtraTwo) and sends it. For example, payPrice 1200 with reason 1 sets
     * the price token to "1200" and the reason token to "1". The filled URL replaces the stored
     * one.
     */
    public void sendNoticeUrl(String md5SourceType, int payPrice, int loss_reason) {
        if (bidExtraTwo == null || property != BiddingConstants.PROPERTY_BIDDING || biddingType != BiddingConstants.BIDDING_S2S) {
            return;
        }
        bidExtraTwo = bidExtraTwo.replace(PLACEHOLDER_INDEX, payPrice == 0 ? "" : String.valueOf(payPrice));
        bidExtraTwo = bidExtraTwo.replace(PLACEHOLDER_SOURCE, md5SourceType);
        bidExtraTwo = bidExtraTwo.replace(PLACEHOLDER_CODE, String.valueOf(loss_reason));
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + bidExtraTwo);
        StringRequestBuilder.with(SceneAdSdk.getApplication())
                .url(bidExtraTwo)
                .success(response -> logRequestSuccess(response))
                .fail(error -> logRequestError(error))
                .build()
                .request();
    }

    public RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener listener, String extra) {
        RewardVideoAD rewardVideoAD;
        // With no extra data the three-argument constructor is used; otherwise extra is passed
        // with the flag set to true.
        if (TextUtils.isEmpty(extra)) {
            rewardVideoAD = new RewardVideoAD(context, posId, listener);
        } else {
            rewardVideoAD = new RewardVideoAD(context, posId, listener, true, extra);
        }
        // Attaches server-side reward verification using the user id and custom data from the base
        // class.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build()
        );
        return rewardVideoAD;
    }

    /**
     * Assumes the ad source is a GDTSource; any other source throws ClassCastException.
     */
    public String getAppId2() { return ((GDTSource) getSource()).getAppId(); };

    /**
     * Sets the current source's eCPM from whichever price fits the mode. S2S bidding uses the
     * stored server price when present. Client-side bidding divides resPrice by 100 (1500 becomes
     * 15.0) unless it is NONE. Fixed-price slots parse eCpm ("8.5" becomes 8.5), and a null or
     * non-numeric string leaves the price unchanged.
     */
    public void updateEcpm(int resPrice, String eCpm) {
        if (property == BiddingConstants.PROPERTY_BIDDING) {
            if (biddingType == BiddingConstants.BIDDING_S2S) {
                if (null != ecpmPrice) setCurADSourceEcpmPrice(ecpmPrice);
            } else if (resPrice != BiddingConstants.NONE) setCurADSourceEcpmPrice(resPrice / 100.0);
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(eCpm));
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void biddingECPMLoss(AdLoader betterAdLoader) {
        super.biddingECPMLoss(betterAdLoader);
        // Only client-side bidding forwards to the hook; S2S losses are reported through notice
        // URLs instead.
        if (!isBiddingMode() || isBiddingModeS2s()) return;
        sendBiddingLoss(BiddingMd5Utils.md5(betterAdLoader.getSource().getSourceType()), lossPrice);
    }

    @Override
    public void biddingECPMWin(AdLoader secondAdLoader) {
        super.biddingECPMWin(secondAdLoader);
        // As with losses, only client-side bidding reaches onBiddingWin.
        if (!isBiddingMode() || isBiddingModeS2s()) return;
        onBiddingWin();
    }

    @Override
    public AdSourceType getAdSourceType() { return AdSourceRegistry.resolveAdSourceType(this); }

    @Override
    public boolean isBiddingModeS2s() {
        return biddingType == BiddingConstants.BIDDING_S2S;
    }

    @Override
    public boolean isSupportCache() { return mContextActivity != null; }

    @Override
    public void loadAfterInit() {
        // Fixed-price slots clear any earlier bid token and price and load directly.
        if (property != BiddingConstants.PROPERTY_BIDDING) {
            bidToken = null;
            ecpmPrice = null;
            loadAd();
        } else if (biddingType == BiddingConstants.BIDDING_S2S) {
            // The SDK buyer id is sent as the bid token along with the app id and position.
            String bidToken = GDTAdSdk.getGDTAdManger().getBuyerId();
            SceneAdNetController.getInstance().postSceneAdRequest(getAppId2(), positionId, bidToken, new ResultCallback<BiddingResponse>() {

                // Failures are always handled on the UI thread, including those raised inside
                // handleSuccess, which already runs there.
                private void postFailure(String code, String message) { ThreadUtils.runInUIThread(() -> handleFailure(code, message)); }

                private void handleFailure(String code, String message) {
                    // Once the load has timed out, failure handling is skipped. Otherwise the
                    // chain moves to the next source, the failure is recorded, and a loss notice
                    // with reason CODE_4, an empty source and an empty price is sent.
                    if (checkTimeOut(RewardVideoAdLoader.this)) return;
                    triggerLoadNext(RewardVideoAdLoader.this);
                    reportLoadFail(RewardVideoAdLoader.this, code + StringDecoder.decode("") + message);
                    sendNoticeUrl("", 0, BiddingConstants.CODE_4);
                }

                private void handleSuccess(BiddingResponse response) {
                    // Takes the first bid of the first group and treats any missing level as a
                    // failure carrying the response code.
                    if (hasTimedOut(RewardVideoAdLoader.this)) return;
                    String requestId = response.requestId;
                    List<BiddingResponse.BidGroup> bidGroupList = response.bidGroups;
                    if (bidGroupList == null || bidGroupList.isEmpty()) {
                        postFailure(response.code, StringDecoder.decode(""));
                        return;
                    }

                    List<BiddingResponse.BidGroup.BidItem> bidGroup = bidGroupList.get(0).bids;
                    if (bidGroup == null || bidGroup.isEmpty()) {
                        postFailure(response.code, StringDecoder.decode(""));
                        return;
                    }
                    BiddingResponse.BidGroup.BidItem bidItem = bidGroup.get(0);

                    String bid = bidItem.price;
                    if (bid == null) {
                        postFailure(response.code, StringDecoder.decode(""));
                        return;
                    }

                    try {
                        // The server price is divided by 100, so "1250" gives 12.5. A non-numeric
                        // price is routed to failure by the catch.
                        Double ecpmPrice = Double.parseDouble(bid) / 100.0;
                        reportBidSuccess(RewardVideoAdLoader.this, requestId, ecpmPrice, bidItem.winNoticeUrl, bidItem.lossNoticeUrl);
                    } catch (Exception e) {
                        postFailure(response.code, StringDecoder.decode(""));
                    }
                }

                @Override
                public void onSuccess(BiddingResponse response) { ThreadUtils.runInUIThread(() -> handleSuccess(response)); }

                @Override
                public void onFail(String msg) { postFailure(String.valueOf(504), msg); }
            });
        } else {
            // Bidding slots that are not S2S also clear bid state and load directly, leaving the
            // price to the client-side comparison.
            bidToken = null;
            ecpmPrice = null;
            loadAd();
        }
    }

    @Override
    public void setAdvertisersEvent() {
        // Copies advertiser details into the statistics bean. Three fields come from the top-level
        // info object and two from a JSON string nested inside it.
        JSONObject adairKey = null;
        try {
            JSONObject jsonObject = (JSONObject) getAdvertisersInformation();
            if (jsonObject != null) {
                adairKey = new JSONObject();
                adairKey.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
                adairKey.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
                adairKey.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
                // A missing nested string falls back to a default before parsing. A parse error
                // jumps to the catch with only the first three fields set.
                JSONObject jsonInfo = new JSONObject(jsonObject.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                adairKey.put(StringDecoder.decode(""), jsonInfo.optString(StringDecoder.decode(""), null));
                adairKey.put(StringDecoder.decode(""), jsonInfo.optString(StringDecoder.decode(""), null));
            }
            if (null == adairKey) return;
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
            if (null == adairKey) return;
        } finally {
            // Because this runs in finally, it also runs after the early returns and after an
            // exception, applying whatever fields were put before the failure.
            if (null != adairKey) {
                mStatisticsAdBean.setAdAppName(adairKey.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(adairKey.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(adairKey.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(adairKey.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(adairKey.optString(StringDecoder.decode(""), null));
            }
        }
    }

    @Override
    public INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {
        // Wraps the caller's native renderer before it is used.
        return new NativeAdRenderWrapper(nativeAdRender);
    }

    @Override
    public IInteractionAdRender wrapperRender(IInteractionAdRender interactionAdRender) {
        // Same wrapping for interaction renderers.
        return new InteractionAdRenderWrapper(interactionAdRender);
    }

}
