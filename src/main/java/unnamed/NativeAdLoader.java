/*
 * Loads one native ad from the ad SDK for a configured position and ties it to the base loader's
 * lifecycle. loadAd builds the request slot. Its callback either stores the first ad, wraps it in
 * CsjNativeAdData and notifies adListener, or calls loadNext and records a load failure. The
 * stored ad then backs advertiser lookup, display through renderNativeInteraction, and destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class NativeAdLoader extends BaseAdLoader {

    public NativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    private AdSlot buildAdSlot() {
        return new AdSlot.Builder()
                // 必选 设置穿山甲广告id
                .setCodeId(positionId)

                // 可选 是否支持DeepLink
                .setSupportDeepLink(true)

                // 可选 首次拉取广告数量
                .setAdCount(1)

                // 可选 期望广告展示尺寸，单位px
                .setImageAcceptedSize(600, 257)

                // 可选 原生广告类型
                .setNativeAdType(2)
                .build();
    }

    @Override
    public void loadAd() {
        getAdNative().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty result is handled like an error: loadNext runs first, then the
                // failure is recorded, and adListener is never told the ad loaded.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                // Only the first ad is kept; the slot requests a single one.
                nativeAd = list.get(0);
                handleMediaExtraInfo(nativeAd.getMediaExtraInfo());
                nativeAdData = new CsjNativeAdData(nativeAd, adListener, NativeAdLoader.this);
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }


            @Override
            public void onError(int i, String s) {
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }
        });
    }

    @Override
    public String getBiddingToken() {
        return TTAdSdk.getAdManager().getBiddingToken(getBiddingAdSlot(), false, 2);
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // 通过反射读取父类中的广告数据对象，再调用其方法取得广告主信息
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object nativeADData = field.get(nativeAd);
        Method method = nativeADData.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(nativeADData);
    }

    /**
     * Set only in onNativeAdLoad; it is null until then, and destroy does not clear it.
     */
    private TTNativeAd nativeAd;

    @Override
    public void destroy() {
        // Releases the ad before the base cleanup; this is skipped when no ad loaded.
        if(nativeAd != null){
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
}
