/*
 * Decides whether and how the group's current ad loader is shown, swapping a cached or pooled
 * loader for a better one when that loader allows a transfer show. canShow and showAd run the same
 * test: the current loader must be a cache, pool-position or high-eCPM-pool ad with transfer show
 * enabled. In that case getBestLoader is asked for a replacement, and when one exists the current
 * loader is removed and disconnected, the replacement is moved to the head, and the method calls
 * itself again. showAd tells the listener the show failed when there is no loader or no
 * replacement. onWinnerChosen moves a winning loader out of its group into the pool under
 * cacheKey.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * <p>
 * 说明：优先级组cache转transfer
 * </p>
 */
public class CacheFallbackAdShow extends BiddingStratifyGroup {

    public CacheFallbackAdShow(StratifyGroupConfig source) {
        super(source);
        // Log tag prefix, built from the inherited sourceName and priority as they stand after the
        // superclass constructor has run.
        sourceTag = StringDecoder.decode("") + sourceName + StringDecoder.decode("") + source.getConfigId() + StringDecoder.decode("") + priority + StringDecoder.decode("");
    }

    @Override
    public boolean canShow() {

        AdLoader adLoader = createLoader();
        if (adLoader == null) {
            return false;
        }
        if (adLoader.isCache() || adLoader.isVADPosIdRequest() || adLoader.isHighEcpmPoolCache()) { //是cache广告或者是位置id存入到广告池中

            if (adLoader.isHasTransferShow()) { //有cache转show，判断是否低阶层有已经加载好的transfer可以替换优先级

                AdLoader less = getBestLoader(adLoader.isHighEcpmPoolCache());//返回第一名

                if (less != null) {
                    LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("") + less.getPositionId(), hasLoaded);
                    removeLoaderAndDisconnect(adLoader);

                    moveLoaderToHead(less);
                    // The recursion re-checks the new head and stops once the head doesn't ask for
                    // a transfer show or no replacement is found.
                    return canShow();
                }
                // A transfer-show loader with no replacement is not shown at all, so this returns
                // false instead of falling back to the cached ad.
                return false;

            }

        }
        return true;

    }

    @Override
    public void showAd(Activity activity, int showId) {
        LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
        AdLoader adLoader = createLoader();
        if (adLoader != null) {

            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
            if (adLoader.isCache() || adLoader.isVADPosIdRequest() || adLoader.isHighEcpmPoolCache()) { //是cache广告或者是位置id存入到广告池中

                if (adLoader.isHasTransferShow()) { //有cache转show，判断是否低阶层有已经加载好的transfer可以替换优先级

                    LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("") + adLoader.getPositionId(), hasLoaded);

                    AdLoader less = getBestLoader(adLoader.isHighEcpmPoolCache());

                    if (less != null) {
                        LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("") + less.getPositionId(), hasLoaded);
                        removeLoaderAndDisconnect(adLoader);
                        moveLoaderToHead(less);

                        // Shows through the new head after the swap, using the same recursion as
                        // canShow.
                        showAd(activity, showId);

                    } else  {
                        LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
                        // Marks this group's show as failed before recording the fail stat and
                        // notifying the listener, which may be null.
                        hasSucceed = false;
                        adLoader.showFailStat(StringDecoder.decode(""));

                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }

                    return;
                }

            }
            // Reached for loaders that are neither cached nor pooled, or that don't ask for a
            // transfer show; the loader is wrapped into an entity and shown directly.
            adLoader.toEntity(context, getAdWorker(), workerParams, adListener).show(activity, showId);

        } else {
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
            hasSucceed = false;
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    public void onWinnerChosen(AdLoader delLoader, AdLoader winnerLoader) {
        if (winnerLoader != null) {

            if (winnerLoader.getParentAdLoaderStratifyGroup() != null) {

                winnerLoader.getParentAdLoaderStratifyGroup().removeLoaderAndDisconnect(winnerLoader);
            }

            // The winner is first taken out of its own group, if it has one, and then pooled under
            // this group's cacheKey.
            putLoaderToPool(cacheKey, winnerLoader);
        }

    }
}
