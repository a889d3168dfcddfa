package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.NativeAdStyle28;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.Map;

/** Base of the CSJ (Pangle) loaders: the SDK's requester, the ad slot, the ad's price and the bidding token. */
public abstract class BaseAdLoader extends AdLoader {
    /** Ad markup of a won bid, loaded with the slot when present. */
    protected String bidResponse;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;

    public BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                        IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    @Override
    public void loadAfterInit() {
        loadAd();
    }

    public abstract void loadAd();

    public abstract String getBiddingToken();

    public TTAdNative getAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    public AdSlot getAdSlot() {
        return new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setAdCount(1).build();
    }

    public AdSlot getBiddingAdSlot() {
        return getAdSlot();
    }

    /** Takes the ad's price (in cents) from its extra info, when CSJ gives one. */
    public void handleMediaExtraInfo(Map<String, Object> info) {
        Object price = info != null ? info.get("price") : null;
        if (price != null) {
            setCurADSourceEcpmPrice(Double.parseDouble(price.toString()) / 100);
        }
    }

    /** Shows the native ad as an interstitial: a dialog over the activity with the SDK's plain render. */
    public void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null) {
            showFailStat("no native ad or no activity");
            adListener.onAdShowFailed();
            return;
        }
        NativeAdStyle28 render = new NativeAdStyle28(activity, null);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(render.getAdContainer());
        dialog.setOnDismissListener(d -> adListener.onAdClosed());
        dialog.show();
        render.render(nativeAdData);
    }
}
