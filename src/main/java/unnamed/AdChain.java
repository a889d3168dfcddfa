/*
 * Runs one tier of chained ad loaders. loadAd starts every loader in the tier and arms a
 * main-thread timeout, and each loader reports back through onLoadSucceed or onLoadFailed, which
 * both lead into onLoadResult. A success is dispatched only once every earlier loader has
 * finished; until then the successful loader is parked in the pool, and the one with the lowest
 * weight is kept as a fallback. When the tier produces nothing, loading passes to nextGroup, and
 * the last group reports failure. Results go to registered bidding observers as AdChainEvent
 * objects or, when there are none, to the ad listener on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.Observable;

public abstract class AdChain extends AdStratifyGroup {

    /**
     * Message sent to bidding observers. action carries the event kind, and source is set only by
     * notifyLoaded.
     */
    public static final class AdChainEvent {

        public static final String EXTRA_TYPE = StringDecoder.decode("");
        public static final String EXTRA_DATA = StringDecoder.decode("");

        public final String action;
        public AdChain source;

        public AdChainEvent(String action) {
            this.action = action;
        }
    }

    /**
     * Marks itself changed before notifying, because java.util.Observable delivers nothing unless
     * hasChanged is true; without this override every notification would be dropped.
     */
    public static final class ChangeNotifier extends Observable {

        @Override
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);
        }
    }

    /**
     * Holds the loader picked by updateSelection and the loader expected to follow it, which is
     * either the next loader in this tier or the head of the next group.
     */
    public static final class Selection {
        public AdLoader selected;
        public AdLoader next;
    }

    /**
     * Owned by this chain; findSelection may return a nested chain's instance instead of this one.
     */
    private final Selection selection = new Selection();
    /**
     * Bound to the main looper so the timeout runs on the UI thread; destroyGroup and a dispatched
     * result clear its callbacks.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Becomes true once a loader is handed out; createLoader and peekSucceedLoader return this
     * tier's loader only while it is true.
     */
    public boolean succeeded;
    /**
     * Ensures notifyLoaded dispatches at most one winner per load, even if further loaders succeed
     * later.
     */
    private boolean succeedDispatched;
    /**
     * Successful loader that arrived before the loaders ahead of it had finished, kept as the
     * fallback with the smallest getWeightL.
     */
    private AdLoader bestLoader;
    /**
     * Created lazily by addObserver; while it is null or empty, results go straight to the ad
     * listener.
     */
    public ChangeNotifier observers;

    /**
     * Recurses down nextGroup while it is an AdChain and returns the deepest selection that has a
     * loader, falling back to this chain's own. Example: in chain A, B, C where only B selected
     * something, C's selection is empty, so B's is returned.
     */
    private Selection findSelection() {
        AdStratifyGroup group = nextGroup;
        if (group != null && group instanceof AdChain) {
            Selection child = ((AdChain) group).findSelection();
            if (child.selected != null) {
                return child;
            }
        }
        return selection;
    }

    public AdChain(StratifyGroupConfig source) {
        super(source);
    }

    /**
     * Clearing callbacks first cancels a pending timeout, so onLoadTimeout cannot run against a
     * destroyed group.
     */
    @Override
    public void destroyGroup() {
        mainHandler.removeCallbacksAndMessages(null);
        super.destroyGroup();
    }

    /**
     * Hands out this tier's winning loader after a success, otherwise asks the next group; returns
     * null at the chain end when nothing succeeded.
     */
    @Override
    public AdLoader createLoader() {
        if (succeeded && headLoader != null) {
            return headLoader.getSucceedLoader();
        }
        if (nextGroup != null) {
            return nextGroup.createLoader();
        }
        return null;
    }

    @Override
    public void loadAd() {
        // An empty tier skips straight to the next group or to failure.
        if (isEmpty()) {
            startLoading();
            return;
        }
        // Every loader in the tier is started at once rather than in turn, and each start counts
        // one unit request for the position.
        AdLoader loader = headLoader;
        while (loader != null) {
            LogUtils.logi(fullCacheKey,
                    sourceTag +
                            StringDecoder.decode("") +
                            loader.getIndex() +
                            StringDecoder.decode("") +
                            loader.getPositionId() +
                            StringDecoder.decode("") +
                            loader.getSource().getSourceType() +
                            StringDecoder.decode(""),
                    hasLoaded);
            loader.load();
            getAdWorker().addUnitRequestNum(positionId);
            loader = loader.getNextLoader();
        }

        // startTime serves as the timeout delay; a result dispatched in onLoadResult removes this
        // callback.
        mainHandler.postDelayed(
                () -> onLoadTimeout(),
                startTime);
    }

    /**
     * Sets reportedFlag so that later results in onLoadResult are ignored. If a loader was already
     * parked in the pool under sourceName, it is removed and dispatched as the winner; otherwise
     * loading moves to the next group, or to failure at the chain end.
     */
    private void onLoadTimeout() {
        reportedFlag = true;
        succeeded = false;
        AdLoader loader = getLoaderFromPool(sourceName);
        if (loader != null) {
            LogUtils.logi(fullCacheKey,
                    sourceTag + StringDecoder.decode("") + loader.getPositionId(),
                    hasLoaded);
            removeLoaderAndDisconnect(loader);
            succeeded = true;
            notifyLoaded(loader);
            release();
        } else {
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
            if (nextGroup == null) {
                release();
            }
            startLoading();
        }
    }

    @Override
    public void onLoadFailed(AdLoader loader) {
        LogUtils.logi(fullCacheKey,
                sourceTag +
                        StringDecoder.decode("") +
                        loader.getIndex() +
                        StringDecoder.decode("") +
                        loader.getPositionId() +
                        StringDecoder.decode(""),
                hasLoaded);
        // Failures take the same path as successes, so the ordering rules in onLoadResult apply to
        // both.
        onLoadResult(loader);
        release();
    }

    @Override
    public void startLoading() {
        // Moves down the chain: a tier that fails starts the next group's loadAd, and only the
        // last group reports failure.
        if (nextGroup != null) {
            LogUtils.logi(fullCacheKey,
                    sourceTag +
                            StringDecoder.decode("") +
                            sourceTag,
                    hasLoaded);
            nextGroup.loadAd();
        } else {
            // 通知广告加载失败
            notifyFailure();
        }
    }

    @Override
    public void onLoadSucceed(AdLoader loader) {
        LogUtils.logi(fullCacheKey,
                sourceTag +
                        StringDecoder.decode("") +
                        loader.getIndex() +
                        StringDecoder.decode("") +
                        loader.getPositionId() +
                        StringDecoder.decode(""),
                hasLoaded);
        onLoadResult(loader);
        release();
    }

    /**
     * Same as the first branch of createLoader, but it never asks the next group.
     */
    public AdLoader peekSucceedLoader() {
        if (succeeded && headLoader != null) {
            return headLoader.getSucceedLoader();
        }
        return null;
    }

    /**
     * Keeps the current choice when its ecpm is lower than the new loader's; otherwise the new
     * loader replaces it. Example: with current 5 and new 8 nothing changes, and with current 8
     * and new 5 the new loader is taken. If the new loader is last in its tier, next points at the
     * next group's head, and with no next group next keeps its old value.
     */
    private void updateSelection(AdLoader loader) {
        if (selection.selected != null &&
                selection.selected.getEcpm() < loader.getEcpm()) {
            return;
        }
        selection.selected = loader;
        AdLoader nextLoader = loader.getNextLoader();
        if (nextLoader != null) {
            selection.next = nextLoader;
        } else if (nextGroup != null && nextGroup.headLoader != null) {
            selection.next = nextGroup.headLoader;
        }
    }

    /**
     * Decides whether to upload the unit request event. With observers, an event is sent instead.
     * At the chain end, the upload happens when everything failed or when earlier groups finished
     * without success. After a timeout, it happens when a loader is available or no next group
     * exists. Otherwise it happens once all parent groups are processed.
     */
    @Override
    public void release() {
        if (observers != null && observers.countObservers() > 0) {
            // 组合竞价
            AdChainEvent event =
                    new AdChainEvent(StringDecoder.decode(""));
            observers.notifyObservers(event);
        } else if (isAllLoadedWithoutSuccess()) {
            // 都拿失败了，通知响应链的尾端，上报unitRequestEvent
            if (nextGroup == null) {
                getAdWorker().uploadAdUnitRequestEvent(positionId);
            }
        } else if (isAllParentProcessed() && !succeeded) {
            // 前面的都处理了，还没成功，通知响应链的尾端，上报unitRequestEvent
            if (nextGroup == null) {
                getAdWorker().uploadAdUnitRequestEvent(positionId);
            }
        } else {
            if (reportedFlag) {
                if (createLoader() != null) {
                    getAdWorker().uploadAdUnitRequestEvent(positionId);
                    return;
                } else if (nextGroup == null) {
                    // 超时，通知响应链的尾端，上报unitRequestEvent
                    getAdWorker().uploadAdUnitRequestEvent(positionId);
                    return;
                }
            }
            if (isAllParentProcessed()) {
                // 前面的都处理了，而且都处理完成，通知上报unitRequestEvent
                getAdWorker().uploadAdUnitRequestEvent(positionId);
            }
        }
    }

    /**
     * Results that arrive after the timeout are dropped, because onLoadTimeout has already taken
     * over the outcome.
     */
    public void onLoadResult(AdLoader loader) {
        if (isEmpty()) {
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
            return;
        }
        if (reportedFlag) { // 已经超时处理过了
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
            return;
        }
        updateSelection(loader);
        if (loader.loadSucceed) {
            countLoadSuccess(loader);
            if (reportedFlag) { // 已经超时处理过了
                LogUtils.logi(fullCacheKey,
                        sourceTag +
                                StringDecoder.decode("") +
                                loader.getIndex() +
                                StringDecoder.decode("") +
                                loader.getPositionId() +
                                StringDecoder.decode("") +
                                loader.getPositionId(),
                        hasLoaded);
                unlinkLoader(loader, false);
                putLoaderToPool(sourceName, loader);
                return;
            }
            // A success wins only if every earlier loader has finished, so a later loader that
            // succeeds first is parked rather than dispatched, and priority order holds.
            boolean succeed = isPriorLoadersFinished(loader);
            if (!succeedDispatched && succeed) { // 前置加载的都失败了，此广告优胜
                // Cancels the timeout so onLoadTimeout cannot dispatch a second result.
                mainHandler.removeCallbacksAndMessages(null);
                succeeded = true;
                LogUtils.logi(fullCacheKey,
                        sourceTag +
                                StringDecoder.decode("") +
                                loader.getIndex() +
                                StringDecoder.decode("") +
                                loader.getPositionId() +
                                StringDecoder.decode("") +
                                loader.getPositionId(),
                        hasLoaded);
                notifyLoaded(loader);
                succeedDispatched = true;
            } else { // 前置广告未处理完，或处理完未满足成功条件
                // Among parked successes, the lower getWeightL wins; for example, weights 3 then 1
                // keep the second loader.
                if (bestLoader == null) {
                    bestLoader = loader;
                } else if (bestLoader.getWeightL() > loader.getWeightL()) {
                    bestLoader = loader;
                }
                LogUtils.logi(fullCacheKey,
                        sourceTag +
                                StringDecoder.decode("") +
                                loader.getIndex() +
                                StringDecoder.decode("") +
                                loader.getPositionId() +
                                StringDecoder.decode("") +
                                loader.getPositionId(),
                        hasLoaded);
                unlinkLoader(loader, false);
                putLoaderToPool(sourceName, loader);
            }
        } else {
            // This failure may be the one the parked loader was waiting on. If every loader ahead
            // of it has now finished, it is pulled from the pool and dispatched.
            if (bestLoader != null && !succeedDispatched && isPriorLoadersFinished(bestLoader)) {
                // 本次加载失败了，前置加载的都处理过了，选个优胜广告
                mainHandler.removeCallbacksAndMessages(null);
                succeeded = true;
                LogUtils.logi(fullCacheKey,
                        sourceTag +
                                StringDecoder.decode("") +
                                bestLoader.getIndex() +
                                StringDecoder.decode("") +
                                bestLoader.getPositionId() +
                                StringDecoder.decode("") +
                                bestLoader.getPositionId(),
                        hasLoaded);
                removeLoaderAndDisconnect(bestLoader);
                notifyLoaded(bestLoader);
                succeedDispatched = true;
            } else if (isAllLoadedWithoutSuccess() && bestLoader == null) {
                // 所有广告都处理过了，没有一个加载成功
                mainHandler.removeCallbacksAndMessages(null);
                succeeded = false;
                clearLoaders(true);
                if (!reportedFlag) {
                    LogUtils.logi(fullCacheKey,
                            sourceTag +
                                    StringDecoder.decode(""),
                            hasLoaded);
                    startLoading();
                }
            }
        }
    }

    /**
     * Registers a bidding group; from then on release, notifyFailure and notifyLoaded send events
     * instead of calling the listener.
     */
    public void addObserver(BiddingStratifyGroup fragment) {
        if (observers == null) {
            observers = new ChangeNotifier();
        }
        observers.addObserver(fragment);
    }

    public Selection getChainSelection() {
        return findSelection();
    }

    public void notifyFailure() {
        if (observers != null && observers.countObservers() > 0) {
            // 组合竞价
            AdChainEvent event =
                    new AdChainEvent(StringDecoder.decode(""));
            observers.notifyObservers(event);
        } else {
            LogUtils.logi(fullCacheKey,
                    sourceTag +
                            StringDecoder.decode("") +
                            sourceTag,
                    hasLoaded);
            // The listener callback is posted to the UI thread.
            ThreadUtils.runInUIThread(() -> notifyAdFailed());
        }
    }

    private void notifyAdFailed() {
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    public void notifyLoaded(AdLoader loader) {
        if (observers != null && observers.countObservers() > 0) {
            // 组合竞价
            AdChainEvent event =
                    new AdChainEvent(StringDecoder.decode(""));
            event.source = this;
            observers.notifyObservers(event);
        } else {
            ThreadUtils.runInUIThread(() -> reportLoaded(loader));
        }
    }

    /**
     * Writes diagnostics to the worker and notifies the listener. If either step throws, a report
     * with the exception class, message and stack frames is passed to loader.loadFailStat from a
     * worker thread six seconds later.
     */
    private void reportLoaded(final AdLoader loader) {
        try {
            if (adWorker != null) {
                adWorker.appendDebugMessage(StringDecoder.decode("") +
                        loader.getSource().getSourceType());
                adWorker.appendDebugMessage(StringDecoder.decode("") +
                        priority);
                adWorker.appendDebugMessage(StringDecoder.decode("") +
                        loader.getWeightL());
                adWorker.appendDebugMessage(StringDecoder.decode("") +
                        adWorker.isCacheMode());
                adWorker.appendDebugMessage(StringDecoder.decode("") +
                        loader.getPositionId());
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        } catch (Exception e) {
            ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                try {
                    StringBuilder str = new StringBuilder();
                    str.append(StringDecoder.decode(""));
                    str.append(e.getClass().getName());
                    str.append(e.getMessage());
                    for (StackTraceElement e0 : e.getStackTrace()) {
                        str.append(StringDecoder.decode(""));
                        str.append(e0.toString());
                    }
                    loader.loadFailStat(str.toString());
                } catch (Exception e0) {
                    // ignored
                }
            }, 6 * 1000L);
            // The exception still reaches the UI-thread caller; the delayed report runs on its
            // own.
            throw e;
        }
    }
}
