/*
 * Loads an ad for one position, and for a source whose property is 5 it first asks a bid server
 * for a price. From the bid reply it takes the first bid of the first seat and passes its id,
 * price and two extra strings to setBidResult. Otherwise it records a load failure and moves on to
 * the next loader. Bid replies are handled on the UI thread and are dropped once the worker's
 * isTimeOut flag is set. When the bid is settled, onBidWon sends a request to bidExtraOne and
 * onBidLost sends one to bidExtraTwo, and onShowFailed2 passes show failures to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.mobvistacore.mobvistaSource;

import java.util.List;

public abstract class ActivityAdWorker extends BiddingAdLoader {

    /**
     * Set once in the constructor. It falls back to the top activity when the context does not
     * resolve to one, and it can still end up null.
     */
    public Activity activity;

    public ActivityAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem adRequestBaseBean
            , IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, adRequestBaseBean, adListener, params, sceneAdId);
       
        activity = ActivityUtils.getActivityByContext(context);
        if (null == activity) {
            activity = ActivityUtils.getTopActivity();
        }
       
    }

    @Override
    public void loadAfterInit() {
        // Only property 5 goes through the bid request. Any other value calls loadAd directly and
        // skips bidding.
        if(property != 5){
            loadAd();
            return;
        }

        AdRequestController adRequestController = AdRequestController.getInstance2();
        // Requires the source to be a mobvistaSource, because its app id is sent with the bid
        // together with the params, source type, position id and the BidManager buyer uid.
        adRequestController.requestAd(
                ((mobvistaSource) getSource()).getAppId(),
                params,
                getAdSourceType(),
                positionId,
                BidManager.getBuyerUid(context),
                new ResultCallback<AdResponse>() {
                    @Override
                    public void onSuccess(AdResponse response) {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // A reply that arrives after the worker has timed out is ignored,
                                // so a late bid cannot change a load that is already finished.
                                if (hasTimedOut(ActivityAdWorker.this)) {
                                    return;
                                }

                                String bidId = response.bidId;
                                List<AdResponse.SeatBid> seatBids = response.seatBids;
                                // Only the first seat and its first bid are used. A null or empty
                                // list at either level counts as a failure, with the response
                                // message as the code.
                                if (seatBids == null || seatBids.isEmpty()) {
                                    reportFail(response.message, StringDecoder.decode(""));
                                    return;
                                }
                                List<AdResponse.SeatBid.Bid> bids = seatBids.get(0).bids;
                                if (bids == null || bids.isEmpty()) {
                                    reportFail(response.message, StringDecoder.decode(""));
                                    return;
                                }
                                AdResponse.SeatBid.Bid bid = bids.get(0);

                                String price = bid.price;
                                // A price of "2.5" parses to 2.5, is passed on, and returns. An
                                // empty price, or one such as "abc" that throws while parsing,
                                // falls through to the failure report below.
                                if(!TextUtils.isEmpty(price)){
                                    try{
                                        double priceD = Double.parseDouble(price);
                                        onPriceReceived(ActivityAdWorker.this,
                                            bidId,
                                            priceD,
                                            bid.extraOne,
                                            bid.extraTwo);
                                            return;
                                    }catch (Exception e){
                                        
                                    }
                                }

                                reportFail(response.message, StringDecoder.decode(""));
                            }
                        });
                    }

                    @Override
                    public void onFail(String reason) {
                        // A failed request is reported with the code 504 and the given reason as
                        // the second part of the message.
                        reportFail(String.valueOf(504), reason);
                    }

                    private void reportFail(String failCode, String requestId) {
                        // Failures are posted to the UI thread, so they run on the same thread as
                        // the success path and its timeout check.
                        ThreadUtils.runInUIThread(() -> handleFail(failCode, requestId));
                    }

                    // Checks the timeout first, then starts the next loader, then records the fail
                    // stat as code, separator and second argument. Last, it calls onBidLost, which
                    // sends the bidExtraTwo request if one is set.
                    private void handleFail(String failCode, String requestId) {
                        if (checkTimeOut(ActivityAdWorker.this)) {
                            return;
                        }
                        triggerLoadNext(ActivityAdWorker.this);
                        reportLoadFail(ActivityAdWorker.this, failCode + StringDecoder.decode("") + requestId);
                        ActivityAdWorker.this.onBidLost();
                    }
                });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
    
    private void logLoadSuccess(String obj) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }

    private void logVolleyError(VolleyError volleyError) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }
    
    /**
     * Runs only when bidExtraTwo is set and property is 5. The response and any error are only
     * logged, so a failure here does not change the worker's state.
     */
    public void requestBidTask(){
        if(bidExtraTwo == null || property != 5) return;
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, 
        StringDecoder.decode("") + bidExtraTwo);
        StringRequestBuilder.with(SceneAdSdk.getApplication())
            .url(bidExtraTwo)
            .success(new Response.Listener<String>() {
                @Override
                public void onResponse(String string) {
                    logLoadSuccess(string);
                }
            })
            .fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    logVolleyError(volleyError);
                }
            })
            .build()
            .request();
        
    }
    
    private void logBidSuccess(String str) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }
    
    private void logBidError(VolleyError volleyError) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }
    
    @Override
    public void onBidWon() {
        // All three conditions must hold before the bidExtraOne request is sent: bidExtraOne is
        // non-null, property is 5 and bidWon is true. The result is only logged.
        if(bidExtraOne == null || property != 5) return;
        
        if(bidWon){
            LogUtils.logd(StringDecoder.decode("") + sceneAdId, 
            StringDecoder.decode("") + bidExtraOne);
            StringRequestBuilder.with(SceneAdSdk.getApplication())
                .url(bidExtraOne)
                .success(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String string) {
                        logBidSuccess(string);
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        logBidError(volleyError);
                    }
                })
                .build()
                .request();
        }
        
    }
    
    /**
     * Builds one message from the code and the text, logs it and records it as a show-fail stat
     * before any listener is notified.
     */
    public void onShowFailed2(int i, String str){
        String str2 = i + StringDecoder.decode("") + str;
        LogUtils.logi(AD_LOG_TAG, getClass().getSimpleName() + StringDecoder.decode("") + str2);
        showFailStat(str2);
        Class<?> primaryClass = null;
        Class<?> secondaryClass = null;
        // Both lookups share one try block. If the first class is missing, the second is never
        // looked up and both stay null, so the plain listener path below is taken.
        try {
            primaryClass = Class.forName(StringDecoder.decode(""));
            secondaryClass = Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e2) {
            LogUtils.loge(null, StringDecoder.decode(""));
        }
        // The wrapped source listener is only notified directly when both optional classes are present
        if ((primaryClass != null) && (secondaryClass != null)) {
            // With a proxy listener, only the wrapped source listener is notified, and the proxy
            // itself is not. It receives an ErrorInfo when it implements IAdListener2, and the
            // no-argument call otherwise.
            if (this.adListener instanceof IAdListenerProxy) {
                IAdListener sourceListener = ((IAdListenerProxy) this.adListener).getSourceListener();
                if (sourceListener instanceof IAdListener2) {
                    ((IAdListener2) sourceListener).onAdShowFailed(new ErrorInfo(i,str));
                } else if(null !=sourceListener){
                    sourceListener.onAdShowFailed();
                }
            }else if(null!=this.adListener){
                this.adListener.onAdShowFailed();
            }
        }else{
            if(null!=this.adListener){
                this.adListener.onAdShowFailed();
            }
        }
    }

    public void onAfterLoad(){
        
    }
    
    /**
     * These static helpers forward to instance members so the anonymous bid callback can reach
     * them. checkTimeOut and hasTimedOut both read the same isTimeOut flag.
     */
    public static void onPriceReceived(ActivityAdWorker var,String str,Double d,String str2,String str3){
        var.setBidResult(str,d,str2,str3);
    }
    
    public static boolean checkTimeOut(ActivityAdWorker var){
        return var.isTimeOut;
    }
    
    public static void reportLoadFail(ActivityAdWorker var,String str){
        var.loadFailStat(str);
    }
    
    public static void triggerLoadNext(ActivityAdWorker var){
        var.loadNext();
    }
    
    public static boolean hasTimedOut(ActivityAdWorker var){
        return var.isTimeOut;
    }
    
    @Override
    public void onBidLost() {
        requestBidTask();
    }

}
