/*
 * Holds one tier of an ad-loading chain: a doubly linked list of AdLoader objects, threaded
 * through the loaders' own next and previous pointers, with the two ends kept here, plus a link to
 * a next tier of the same concrete class. Subclasses supply the loading, showing and result hooks.
 * Loaders report back through handleLoadCallbackOnUi or handleLoadFailedOnUi. These post to the UI
 * thread, mark the loader as processed, and pass only the first result per loader to onLoadSucceed
 * or onLoadFailed. Query helpers walk the list from the head to judge whether earlier loaders, or
 * all of them, finished without success. Loaded loaders are parked in and taken from
 * AdCacheManager pools, with the pool picked by the worker's high-ecpm fill mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

/**
 * 分层层级
 *
 * @see AdLoader
 */
public abstract class AdStratifyGroup {

    /**
     * 广告请求队列
     */
    public AdLoader headLoader;
    /**
     * Last node of the list. addLoader links new loaders after it, and unlinkLoader moves it back
     * to the predecessor when the tail is removed; it is only meaningful while headLoader is
     * non-null.
     */
    public AdLoader tailLoader;

    /**
     * 业务层广告数据监听
     */
    @Nullable
    public IAdListener  adListener;
    /**
     * Source of the cache keys, the success counter and the high-ecpm pool mode that the pool
     * helpers below read on every call.
     */
    public final    AdWorker adWorker;
    /**
     * 广告加载参数包装
     */
    public final AdWorkerParams workerParams;
    public final Context         context;


    public final int priority;

    public final     String sourceName;
    /**
     * Holds the key the worker returned at construction time; the pool helpers instead ask the
     * worker for fresh keys.
     */
    public final     String cacheKey;
    /**
     * Not final, so countLoadSuccess counts against whatever value it holds at call time.
     */
    public           String positionId;
    /**
     * 缓存 key，前缀后拼接 sourceName
     */
    public           String fullCacheKey = StringDecoder.decode("");

    public           String sourceTag;

    /**
     * 广告层级在广告链中的级别
     */
    private final int sourceIndex;

    public boolean reportedFlag;


    public boolean hasLoaded = false;
    /**
     * 层级开始的时间
     */
    public    long    startTime;

    /**
     * 下一个层级策略组
     */
    public AdStratifyGroup nextGroup;


    /**
     * Every field comes from the config object except cacheKey, which is read from the worker, so
     * the config must supply a non-null AdWorker.
     */
    public AdStratifyGroup(StratifyGroupConfig adConfigSource) {
        this.adWorker = adConfigSource.getAdWorker();
        this.positionId = adConfigSource.getPositionId();
        this.priority = adConfigSource.getPriority();
        this.sourceName = adConfigSource.getSourceName();
        this.cacheKey = this.adWorker.getCacheKey();
        this.adListener = adConfigSource.getAdListener();
        this.workerParams = adConfigSource.getWorkerParams();
        this.context = adConfigSource.getContext();
        this.sourceIndex = adConfigSource.getSourceIndex();

        // Appended after sourceName is assigned; with Java string concatenation a null sourceName
        // adds the text "null".
        fullCacheKey += sourceName;
    }


    /**
     * 在主线程中执行
     *
     * @param loader
     * @see AdStratifyGroup#handleLoadFailed(AdLoader loader)
     */
    public abstract void onLoadFailed(AdLoader loader);

    /**
     * Disconnects the loader even when it was not found in this group's list, as long as it is
     * non-null.
     */
    public void removeLoaderAndDisconnect(AdLoader loader) {
        unlinkLoader(loader, true);
    }

    public abstract void startLoading();

    public abstract AdLoader createLoader();

    /**
     * Emptiness is judged by headLoader alone; clearLoaders relies on this by nulling only the
     * head.
     */
    public boolean isEmpty() {
        return headLoader == null;
    }

    /**
     * The argument is ignored; the worker's counter is keyed by this group's current positionId.
     */
    public void countLoadSuccess(AdLoader adLoader) {
        getAdWorker().addAdLoadedSuccessCount(positionId);
    }


    /**
     * 将新的 loader对象 加入到当前层级组
     *
     * @param loader 广告加载器
     */
    public void addLoader(AdLoader loader) {

        // For an empty list the loader becomes the head. Otherwise, with A and B present, adding C
        // links B and C both ways and makes C the tail.
        if (headLoader == null) {
            headLoader = loader;
        } else {
            tailLoader.setNextLoader(loader);
            loader.setPreLoader(tailLoader);
        }
        tailLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        // Runs after linking, so the result is the new tail's position, the list size minus one: 2
        // for the third loader added.
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    /**
     * Returns true for an empty list. It returns false as soon as a loader has no result yet or
     * has succeeded, so true means every loader failed.
     */
    public boolean isAllLoadedWithoutSuccess() {
        AdLoader loader = headLoader;
        while (loader != null) {
            if (!loader.mHasLoadResult) {
                return false;
            }
            if (loader.loadSucceed) {
                return false;
            }
            loader = loader.getNextLoader();
        }
        return true;
    }


    /**
     * 从加载器缓存池中取出 loader；允许读取高ecpm缓存池时，
     * 与普通缓存池比较 ecpm 后取较高者，否则从普通缓存池中取
     */
    public AdLoader getBestLoader(boolean canReadHighEcpm) {
        String normalCacheKey = adWorker.getNormalCacheKey();
        String highEcpmPoolCacheKey = adWorker.getHighEcpmPoolCacheKey();

        AdLoader bestLoader;
        if (canReadHighEcpm) {
            // Peek leaves the high-ecpm entry in its pool; only the branch that picks it removes
            // it with getLoader.
            AdLoader highEcpmLoader = AdCacheManager.getInstance().peekPrefixed(highEcpmPoolCacheKey);
            if (highEcpmLoader != null) {
                AdLoader normalPoolLoader = AdCacheManager.getInstance().peekNormal(normalCacheKey);
                if (normalPoolLoader != null) {
                    // A tie goes to the normal pool. For example, normal 80 against high 50 takes
                    // the normal loader and tags it with 50; normal 30 against high 50 takes the
                    // high loader and tags it with 30.
                    if (normalPoolLoader.getEcpm() >= highEcpmLoader.getEcpm()) {
                        bestLoader = AdCacheManager.getInstance().getNormalLoader(normalCacheKey);
                        bestLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(highEcpmLoader.getEcpm());
                        // The losing high-ecpm loader records the winning ecpm and is reported,
                        // but it stays in its pool.
                        highEcpmLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(normalPoolLoader.getEcpm());
                        ReportManager.reportAdInfo(highEcpmLoader.getStatisticsAdBean());
                    } else {
                        bestLoader = AdCacheManager.getInstance().getLoader(highEcpmPoolCacheKey);
                        bestLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(normalPoolLoader.getEcpm());
                    }
                } else {
                    // No normal candidate to compare against, so the high-ecpm loader is taken
                    // outright.
                    bestLoader = AdCacheManager.getInstance().getLoader(highEcpmPoolCacheKey);
                }
            } else {
                bestLoader = null;
            }
        } else {
            bestLoader = null;
        }
        // Reached when high-ecpm reading is off or that pool had nothing; the result is whatever
        // the normal pool yields.
        if (bestLoader == null) {
            bestLoader = AdCacheManager.getInstance().getNormalLoader(normalCacheKey);
        }

        return bestLoader;
    }

    /**
     * 判断当前层级下所有媒介是否已经对广告加载结果做出响应
     */
    public boolean isAllParentProcessed() {
        // Returns true for an empty list; otherwise every loader must have been marked by
        // handleLoadCallback or handleLoadFailed.
        AdLoader loader = headLoader;
        while (loader != null) {
            if (!loader.isParentHasProcess()) {
                return false;
            }
            loader = loader.getNextLoader();
        }
        return true;
    }


    /**
     * 将 loader 缓存到广告加载器缓存池中
     * 如果开启了高ecpm缓存池填充模式，则缓存到高ecpm的广告加载器缓存池中
     */
    public void putLoaderToPool(String cacheKey, AdLoader loader) {
        // The mode check matches getLoaderFromPool, which reads with getLoader in fill mode and
        // getNormalLoader otherwise.
        if (adWorker.isFillHighEcpmPoolMode()) {
            AdCacheManager.getInstance().addLoader(cacheKey, 1, loader);
        } else {
            AdCacheManager.getInstance().addLoader(cacheKey, 0, loader);
        }
    }


    public void clearLoaders(boolean destroyLoader) {
        AdLoader loader = headLoader;
        if (loader == null) {
            return;
        }
        if (destroyLoader) {
            // destroy is called on the head loader only; whether it reaches the rest depends on
            // AdLoader.destroy.
            loader.destroy();
        }
        // tailLoader is left untouched. Because isEmpty and addLoader look only at the head, the
        // next addLoader starts a fresh list.
        headLoader = null;

    }


    public void unlinkLoader(AdLoader destroyLoader, boolean disconnect) {

        AdLoader loader = headLoader;
        AdLoader pre;
        // Matches by identity. If the loader is absent the walk ends at null and the list is left
        // unchanged.
        while (loader != null && loader != destroyLoader) {
            loader = loader.getNextLoader();
        }
        if (loader != null) {
            if (loader == headLoader) {
                // 第一个单元节点
                headLoader = headLoader.getNextLoader();
            } else if (loader == tailLoader) {
                // 尾部单元节点
                tailLoader = loader.getPreLoader();
                // Clearing the predecessor's next pointer makes forward walks stop at the new
                // tail.
                loader.getPreLoader().setNextLoader(null);
            } else {
                // 其他情况
                pre = loader.getPreLoader();
                AdLoader next = loader.getNextLoader();
                // A middle node is bridged out by pointing each neighbour past it.
                pre.setNextLoader(loader.getNextLoader());
                next.setPreLoader(loader.getPreLoader());
            }
            // The removed loader keeps no pointers into the list, so walking from it reaches
            // nothing.
            loader.setPreLoader(null);
            loader.setNextLoader(null);
        }

        // Disconnect is driven only by the flag and a non-null argument, independent of whether
        // the loader was in the list.
        if (disconnect && destroyLoader != null) {
            destroyLoader.disconnect();
        }
    }

    public abstract void loadAd();

    public abstract void showAd(Activity activity, int sceneAdId);


    /**
     * Recurses down the nextGroup chain, destroying each tier's loaders. adListener is cleared
     * only on tiers that have a next group.
     */
    public void destroyGroup() {
        clearLoaders(true);
        if (nextGroup != null) {
            adListener = null;
            nextGroup.destroyGroup();
            nextGroup = null;
        }
    }

    /**
     * 获取当前 loader 所在的位置
     */
    public int indexOfLoader(AdLoader loader) {
        // -1 signals an empty list.
        if (headLoader == null) {
            return -1;
        }
        AdLoader cursorLoader = headLoader;

        int index = 0;
        // A loader not in the list yields the list length: with [A, B], an absent X gives 2.
        while (cursorLoader != null && cursorLoader != loader) {
            index++;
            cursorLoader = cursorLoader.getNextLoader();
        }

        return index;
    }

    public String getSourceName() {
        return sourceName;
    }

    public abstract boolean canShow();

    public abstract void release();

    public int countLoaders() {
        AdLoader cursorLoader = headLoader;
        int count = 0;
        while (cursorLoader != null) {
            count++;
            cursorLoader = cursorLoader.getNextLoader();
        }
        return count;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public long getStartTime() {
        return startTime;
    }

    public AdStratifyGroup getNextGroup() {
        return nextGroup;
    }

    /**
     * 从广告请求缓存池中获取对应 cacheKey 的 loader 对象
     *
     * @param cacheKey cacheKey 作为加载器缓存池的 key 键
     */
    public AdLoader getLoaderFromPool(String cacheKey) {
        if (adWorker.isFillHighEcpmPoolMode()) {
            return AdCacheManager.getInstance().getLoader(cacheKey);
        }
        // 这里是从普通的加载器缓存池中获取
        return AdCacheManager.getInstance().getNormalLoader(cacheKey);
    }

    /**
     * Returns true when every loader ahead of the given one has a result and none succeeded. The
     * walk stops early at the first later node whose weight exceeds the given loader's. For
     * example, with A (weight 1, failed), B (weight 3, pending) and C (weight 2), asking for C
     * stops after A because B outweighs C, and returns true.
     */
    public boolean isPriorLoadersFinished(AdLoader loader) {
        AdLoader cursorLoader = headLoader;
        // The head is the given loader, so the result is true at once. The list must be non-empty,
        // otherwise the first field read hits a null cursor.
        while (cursorLoader != loader) {
            if (!cursorLoader.mHasLoadResult) {
                return false;
            }
            if (cursorLoader.loadSucceed) {
                return false;
            }
            cursorLoader = cursorLoader.getNextLoader();
            if (cursorLoader == null || cursorLoader.getWeightL() > loader.getWeightL()) {
                break;
            }
        }
        return true;
    }

    public void moveLoaderToHead(AdLoader loader) {
        if (loader == headLoader) {
            return;
        }
        // Unlinks without disconnecting, so the loader stays usable. A loader not yet in the list
        // is simply inserted at the head.
        unlinkLoader(loader, false);
        if (headLoader != null) {
            headLoader.setPreLoader(loader);
            loader.setNextLoader(headLoader);
        } else {
            loader.setPreLoader(null);
            loader.setNextLoader(null);
        }
        headLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        // Recomputed after relinking, so this is 0; other loaders' stored indexes are not
        // recalculated here.
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    public AdWorker getAdWorker() {
        return adWorker;
    }

    public void handleLoadFailedOnUi(AdLoader loader) {
        // Posts the work to the UI thread, so onLoadFailed runs there rather than on the reporting
        // thread.
        ThreadUtils.runInUIThread(() -> handleLoadFailed(loader));
    }

    public void handleLoadCallbackOnUi(AdLoader loader) {
        ThreadUtils.runInUIThread(() -> handleLoadCallback(loader));
    }

    public void setNextGroup(AdStratifyGroup nextGroup) {
        // Keeps every tier in a chain the same concrete subclass; a null argument throws from
        // getClass.
        if (nextGroup.getClass() != getClass()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.nextGroup = nextGroup;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    private void handleLoadCallback(AdLoader loader) {
        if (loader.hasCallBackADLoadORADFailed) {
            return;
        }

        // Marked before the hook runs, so isAllParentProcessed called inside onLoadSucceed already
        // counts this loader.
        loader.markParentHasProcess();

        onLoadSucceed(loader);

        // The flag is shared with handleLoadFailed, so once one result has been handled, later
        // success or failure reports for this loader are dropped.
        loader.hasCallBackADLoadORADFailed = true;
    }

    public abstract void onLoadSucceed(AdLoader loader);

    private void handleLoadFailed(AdLoader loader) {
        if (loader.hasCallBackADLoadORADFailed) {
            return;
        }

        loader.markParentHasProcess();

        // Mirrors handleLoadCallback, so isAllParentProcessed already counts this loader inside
        // the hook.
        onLoadFailed(loader);

        loader.hasCallBackADLoadORADFailed = true;
    }
}
