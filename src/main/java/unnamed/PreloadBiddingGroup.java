package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/** Bidding layer of a worker that preloads: the bid winner goes to the cache pool for a later worker of the position. */
public class PreloadBiddingGroup extends CacheFallbackAdShow {
    public PreloadBiddingGroup(StratifyGroupConfig source) {
        super(source);
    }

    @Override
    public void onWinnerChosen(AdLoader winner, AdLoader single) {
        super.onWinnerChosen(winner, single);
        if (winner != null) {
            unlinkLoader(winner, false);
            putLoaderToPool(cacheKey, winner);
        }
    }
}
