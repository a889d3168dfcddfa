/*
 * Base loader for server-to-server bidding ad sources: startLoad starts timing and hands off to
 * the subclass's loadAd, and setBidResult records the returned bid and reports its price. When the
 * auction settles, biddingECPMWin or biddingECPMLoss records the other loader, derives a price in
 * cents from the loaders' ecpm values plus margins from AdConfigManager, and then calls the
 * subclass hook onBidWon or onBidLost.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BiddingAdLoader extends AdLoader {

    public String bidToken;

    public Double ecpmPrice;

    public String bidExtraOne;

    public String bidExtraTwo;

    public boolean bidWon;

    /**
     * Loader passed to biddingECPMWin; its ecpm caps the price in calcWinPrice.
     */
    public AdLoader winLoader;

    /**
     * Loader that beat this one, set in biddingECPMLoss.
     */
    public AdLoader lossLoader;

    /**
     * ss2模式下 bid 成功后的广告价格 单位为分
     */
    public int finalPrice;

    /**
     * ss2模式下 bid 失败后的广告价格 单位为分
     */
    public int lossPrice;

    public AdLoader fallbackLoader;

    public BiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String adLogType) {
        super(context, source, positionConfigItem, listener, adWorkerParams, adLogType);
    }

    /**
     * 对方报价加上低损价差后向下取整，再换算为分
     */
    public int toCents(double price) {
        BigDecimal lossPricePoint = AdConfigManager.getInstance().getLossPrice();
        // The fraction is dropped before scaling, so the result is whole units times 100: price
        // 12.7 with a margin of 0.5 gives 13.2, then 13, then 1300.
        return BigDecimal.valueOf(price).add(lossPricePoint).setScale(0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100)).intValue();
    }

    /**
     * 计算 胜出时的报价
     */
    public int calcWinPrice() {
        BigDecimal winPricePoint = AdConfigManager.getInstance().getWinPrice();
        // Random whole number from 1 to 5, the cents shaved off this loader's own ecpm.
        double testPriceBase = Math.floor(Math.random() * 5.0 + 1.0);
        // With no other loader recorded, the cap falls back to this loader's own ecpm.
        double nextLowestPrice = winLoader != null ? winLoader.getEcpmByProperty() : this.getEcpmByProperty();
        // Lower of own ecpm minus the random cents and the other ecpm plus the win margin, in
        // cents with the fraction dropped: own 10.0, random 3, other 8.0, margin 0.5 gives
        // min(9.97, 8.5), so 850.
        return BigDecimal.valueOf(Math.min(this.getEcpmByProperty() - testPriceBase * 0.01, nextLowestPrice + winPricePoint.doubleValue())).multiply(BigDecimal.valueOf(100)).intValue();
    }

    @Override
    public boolean isBiddingModeS2s() {
        return true;
    }

    /**
     * 开始加载广告
     */
    public void startLoad() {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode(""));
        startCountTime();
        loadAd();
    }


    public abstract void loadAd();

    /**
     * 竞价成功回调
     */
    public void setBidResult(String bidToken, Double price, String bidExtraOne, String bidExtraTwo) {
        this.bidToken = bidToken;
        this.ecpmPrice = price;
        this.bidExtraOne = bidExtraOne;
        this.bidExtraTwo = bidExtraTwo;
        // The bid fields are stored first, so code reached from biddingS2SGetPriceSuccess sees the
        // new price.
        setCurADSourceEcpmPrice(price);
        resetLoadAdTimeOutHandler();
        biddingS2SGetPriceSuccess();
    }

    @Override
    public void biddingECPMLoss(AdLoader winLoader) {
        super.biddingECPMLoss(winLoader);
        if (isBiddingMode()) {
            this.bidWon = false;
            this.lossLoader = winLoader;
            // The winner's ecpm goes through toCents, so the loss price includes the loss margin.
            this.lossPrice = toCents(winLoader.getEcpmByProperty());
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + lossPrice + StringDecoder.decode(""));
            onBidLost();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + lossPrice);
            // After the hook runs, the loss is also recorded as a failed load.
            loadFailStat(StringDecoder.decode(""));
        }
    }

    public abstract void onBidLost();

    public abstract void onBidWon();

    @Override
    public void biddingECPMWin(AdLoader lossLoader) {
        super.biddingECPMWin(lossLoader);
        if (isBiddingMode()) {
            this.bidWon = true;
            this.winLoader = lossLoader;
            // winLoader must be set first, because calcWinPrice reads it.
            this.finalPrice = calcWinPrice();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + finalPrice + StringDecoder.decode(""));
            onBidWon();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + finalPrice);
        }
    }
}
