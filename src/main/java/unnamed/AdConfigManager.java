package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

import java.math.BigDecimal;

/**
 * The ad configuration the server gave, kept in preferences, and the SDK's global ad config: waiting and cache times,
 * show limits and the bidding price rules.
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(SceneAdSdk.getApplication(), "scene_ad_config");
    private final GlobalConfigBean.OooO0O0 positionTypeConfig = new GlobalConfigBean.OooO0O0();
    private GlobalConfigBean.OooO00o showLimitConfig;
    private BigDecimal winPrice = new BigDecimal("0.01");
    private BigDecimal lossPrice = new BigDecimal("0.01");
    private int bidType;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public String getProjectId() {
        return prefs.getString("project_id");
    }

    public GlobalConfigBean.OooO0O0 getConfig(int adPositionType) {
        return positionTypeConfig;
    }

    /** Show limits of the server's global config; null until one is received. */
    public GlobalConfigBean.OooO00o getAdShowLimitConfig() {
        return showLimitConfig;
    }

    /** Margin added to the second price when a bidder wins. */
    public BigDecimal getWinPrice() {
        return winPrice;
    }

    /** Margin added to the winner's price reported to a bidder that lost. */
    public BigDecimal getLossPrice() {
        return lossPrice;
    }

    /** 1 when bidding goes server to server, else the client compares prices. */
    public int getBidType() {
        return bidType;
    }
}
