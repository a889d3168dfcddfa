package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

/** Base of the Baidu loaders: Baidu gives and takes prices as ECPM levels in cents. */
public abstract class EcpmAdLoader extends AdLoader {
    private double winnerEcpm;

    public EcpmAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                        IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    /** Baidu's own price counts when the source bids. */
    public boolean isSpecialProperty() {
        return isBiddingMode();
    }

    /** The price of an ECPM level in cents, or the loader's price when Baidu gave none. */
    public double parsePrice(String ecpmLevel) {
        if (TextUtils.isEmpty(ecpmLevel)) {
            return getEcpm();
        }
        return Double.parseDouble(ecpmLevel) / 100;
    }

    @Override
    public void biddingECPMLoss(AdLoader winLoader) {
        super.biddingECPMLoss(winLoader);
        winnerEcpm = winLoader != null ? winLoader.getEcpmByProperty() : 0;
    }

    /** The price that beat this loader, in cents, as Baidu takes it. */
    public String getEcpmLabel() {
        return String.valueOf(Math.round(winnerEcpm * 100));
    }

    public void notifyShowFailed(int code, String msg) {
        showFailStat(code + " " + msg);
        ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
    }
}
