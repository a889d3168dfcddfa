/*
 * Loads one native feed ad through the ad SDK's TTAdNative and exposes it to the BaseAdLoader
 * flow. loadAd requests a single ad. On success it wraps the first result in CsjNativeAdData and
 * notifies the listener. On any failure it moves to the next source through loadNext and records
 * the failure. Showing renders the prepared native view, and destroy releases the ad before the
 * base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * bytedance广告加载器
 */
public class CsjFeedAdLoader extends BaseAdLoader {

    private TTNativeAd nativeAd;

    public CsjFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adId);
    }

    @Override
    public void loadAd() {
        // Requests exactly one native ad, with deep links allowed and a 600 by 257 accepted image
        // size.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);

        // A bid response is attached only when it is non-null and non-empty, since
        // TextUtils.isEmpty treats both alike.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }
        TTAdNative adNative = getAdNative();
        AdSlot slot = builder.build();
        adNative.loadNativeAd(slot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty result counts as a failure, the same as onError.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                // Only the first ad is used, matching the count of one requested.
                nativeAd = list.get(0);
                handleMediaExtraInfo(nativeAd.getMediaExtraInfo());
                nativeAdData = new CsjNativeAdData(nativeAd, adListener, CsjFeedAdLoader.this);
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public String getBiddingToken() {
        return TTAdSdk.getAdManager().getBiddingToken(getBiddingAdSlot(), false, 1);
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the ad's superclass and calls a no-argument method on its
        // value, casting the result to JSONObject. This needs a loaded nativeAd, and any
        // reflection failure propagates as the declared Throwable.
        Field mNativeAd = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        mNativeAd.setAccessible(true);
        Object obj = mNativeAd.get(nativeAd);
        Method getPdn = obj.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) getPdn.invoke(obj);
        return jsonObject;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeView();
    }
}
