/*
 * Runs a waterfall of ad loaders alongside a separate bidding chain and picks one winner between
 * them. loadAd starts every loader and the bidding chain, and arms a load timeout. Loader
 * callbacks go through handleLoaderResult, and bidding results arrive through update as chain
 * events. Both paths end in scheduleSelection, which runs selectAndShow on the UI thread. That
 * step compares the best waterfall eCPM with the bid winner, moves the winner to the head of the
 * chain and sends win and loss notices; an S2S winner may first need a second load guarded by its
 * own timeout.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * Acts as an Observer of the bidding AdChain, so bidding results reach this group only through
 * update.
 */
public abstract class BiddingStratifyGroup extends AdStratifyGroup implements Observer{

    /**
     * Guards notifyBiddingLoss so loss notices and the chain reshuffle happen at most once per
     * group.
     */
    private boolean bidRecorded = false;

    /**
     * Set when there is no bidding group, when the bid result is null, or when it yields no
     * loader; selectAndShow then reports failure instead of using the bid winner.
     */
    public boolean noBidResult;
    /**
     * True once the bidding side has finished or was never present; release and selectAndShow wait
     * on it.
     */
    public boolean biddingResultReady;
    /** 标记是否已返回竞价结果.  */
    private boolean resultDelivered;
    /**
     * Bound to the main looper; runs both timeouts, and removeCallbacksAndMessages(null) on it
     * cancels whichever is pending.
     */
    public final Handler mainHandler;
    /** 竞价结果 .  */
    public AdChain bidResult;
    /**
     * Bidding chain loaded together with the waterfall; null means the group runs as a plain
     * waterfall.
     */
    public AdChain biddingGroup;
    /**
     * Gates createLoader and getWinningLoader: while false both return null, even if the head
     * loader has succeeded.
     */
    public boolean hasSucceed;
    /**
     * Loader created from the bid result; it is compared against the best waterfall loader by
     * eCPM.
     */
    public AdLoader currentWinner;
    /**
     * Set when the chosen loader is S2S; release then waits until that loader's own load has
     * resolved.
     */
    private boolean s2sWinnerSet;
    /** 是否已经超时. */
    public boolean timedOut;
    /**
     * S2S winner whose real load was started by selectAndShow; handleLoaderResult treats its
     * callback specially.
     */
    private AdLoader pendingLoader;
    /** 加载等待是否已结束. */
    public boolean expired;
    /**
     * Set by finishWithLoader after the pending S2S loader failed or timed out; selectAndShow then
     * skips waterfall selection.
     */
    private boolean loadFinished;

    /**
     * Handler creation needs no Looper on the calling thread, because it always binds to the main
     * looper.
     */
    public BiddingStratifyGroup(StratifyGroupConfig adConfig) {
        super(adConfig);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Called once to start loading; a second call would load every loader again and post another
     * timeout.
     */
    @Override
    public void loadAd() {
        // Without a bidding chain, the bidding side is marked finished and empty, so selection can
        // proceed on waterfall results alone.
        if (biddingGroup != null) {
            biddingGroup.loadAd();
        } else {
            biddingResultReady = true;
            noBidResult = true;
        }

        // An empty waterfall skips straight to selection, which then relies only on the bid
        // result.
        if (isEmpty()) {
            startLoading();
            return;
        }
        for (AdLoader item = headLoader; item != null; item = item.getNextLoader()) {
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("") + item.getIndex()
                    + StringDecoder.decode("") + item.getPositionId()
                    + StringDecoder.decode("") + item.getSource().getSourceType()
                    + StringDecoder.decode(""), hasLoaded);
            // Each load reports back through onLoadSucceed or onLoadFailed, which feed
            // handleLoaderResult.
            item.load();
            getAdWorker().addUnitRequestNum(positionId);
        }
        // startTime is used as the delay in milliseconds; when it fires, onLoadTimeout forces
        // selection with whatever has loaded.
        mainHandler.postDelayed(this::onLoadTimeout, startTime);
    }

    @Override
    public void onLoadFailed(AdLoader loader) {
        LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("") + loader.getIndex() +
                StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode(""), hasLoaded);
        // Failures go through the same decision path as successes, so a last failing loader can
        // still trigger selection or a restart.
        handleLoaderResult(loader);
        // Tries to upload the request event; it returns early unless the gating conditions in
        // release hold.
        release();
    }

    @Override
    public void startLoading() {
        // Clears success before selection, so createLoader returns null unless a later step sets
        // hasSucceed again.
        hasSucceed = false;
        scheduleSelection();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onLoadSucceed(AdLoader loader) {
        LogUtils.logi(fullCacheKey, String.format(StringDecoder.decode(""), sourceTag,
                loader.getIndex(), loader.curADSourceEcpmPrice, loader.getPositionId(),
                loader.getSource().getSourceType()), hasLoaded);
        handleLoaderResult(loader);
        release();
    }

    /**
     * Marks the loader's parent as processed before evaluating it, so isAllParentProcessed can
     * count this loader as done.
     */
    public void markLoaderProcessed(AdLoader loader) {
        loader.markParentHasProcess();
        handleLoaderResult(loader);
    }

    @Override
    public void release() {
        if (bidResult != null) {
            if (!biddingResultReady) {
                return;
            }
            if (!bidResult.isAllParentProcessed()) {
                return;
            }
        } else if (!biddingResultReady) {
            return;
        }
        // S2S 竞价胜出且已选出晋级者时，需等待其加载结果后再上报
        if (s2sWinnerSet) {
            if (resultDelivered
                    && createLoader() != null ) {
                getAdWorker().uploadAdUnitRequestEvent(positionId);
                return;
            }
            if (!loadFinished) {
                return;
            }
        }
        if (!isAllParentProcessed()) {
            return;
        }
        getAdWorker().uploadAdUnitRequestEvent(positionId);
    }

    public void scheduleSelection() {
        // Selection always runs on the UI thread, so the state flags read there are not read from
        // a loader callback thread at the same moment.
        ThreadUtils.runInUIThread(this::selectAndShow, false);
    }

    // 已经得到竞价结果
    private void onBidResult(AdChain bidResult) {
        // Stored before selection is scheduled, because selectAndShow reads currentWinner and
        // noBidResult.
        this.bidResult = bidResult;
        biddingResultReady = true;
        if (bidResult == null) {
            noBidResult = true;
        } else {
            currentWinner = bidResult.createLoader();
            noBidResult = currentWinner == null;
        }
        // If the waterfall is still loading, selection is deferred until the last loader result or
        // the timeout triggers it.
        if (isAllParentProcessed()) {
            scheduleSelection();
        } else {
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
        }
    }

    // s2s等优先级的获取判断
    public boolean isLoaderSucceed(AdLoader loader) {
        if (loader.isBiddingMode() && loader.isBiddingModeS2s()
                && loader.biddingS2sGetPriceSucceed && !loader.hasCallBackADLoadORADFailed) {
            return true;
        }
        return loader.mHasLoadResult && loader.loadSucceed;
    }

    public void handleLoaderResult(AdLoader loader) {
        // With no loaders there is nothing to rank, so results are ignored.
        if (isEmpty()) {
            return;
        }
        // Only the S2S loader started by selectAndShow enters this branch; any other loader falls
        // through to the normal ranking below.
        if (pendingLoader != null && loader == pendingLoader) {
            if (timedOut) {
                // 已超时，避免处理其他的 loader
                LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
                return;
            }
            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                // The S2S result arrived, so the pending bid timeout is cancelled before the
                // outcome is handled.
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.loadSucceed) {
                    countLoadSuccess(loader);
                    if (adWorker != null) {
                        AdLoader winningLoader = createLoader();
                        if (winningLoader != null) {
                            adWorker.appendDebugMessage(StringDecoder.decode("") + winningLoader.getSource().getSourceType());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + winningLoader.getPriorityS());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + winningLoader.getWeightL());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + adWorker.isCacheMode());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + winningLoader.getPositionId());
                        }
                    }
                    // The S2S load succeeded: the winner is confirmed, the listener is told, and
                    // resultDelivered stops any further selection.
                    onWinnerChosen(loader, currentWinner);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    resultDelivered = true;
                    return;
                } else {
                    LogUtils.logi(fullCacheKey,
                            sourceTag + StringDecoder.decode("")
                                    + pendingLoader.getPositionId());
                    LogUtils.logi(fullCacheKey,
                            sourceTag + StringDecoder.decode("")
                                    + pendingLoader.getPositionId(),
                            hasLoaded);
                    // The S2S load failed: the loader is removed and selection reruns, now with
                    // loadFinished set.
                    finishWithLoader(pendingLoader);
                }
            }
        }

        // After the load timeout, late waterfall results are dropped, because selection has
        // already been forced.
        if (expired) {
            // 已过期，避免处理其他的 loader
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
            return;
        }

        if (isLoaderSucceed(loader)) {
            if (loader.loadSucceed) {
                countLoadSuccess(loader);
            }
            // Re-ranks the chain on each success, so the highest-priced succeeded loader is always
            // at the head.
            AdLoader bestLoader = findBestLoader();
            if (bestLoader != null) {
                LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
                unlinkLoader(bestLoader, false);
                moveLoaderToHead(bestLoader);
            }
            // Selection runs only once every loader has reported; otherwise it waits for more
            // results or the timeout.
            if (isAllParentProcessed()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    this.hasSucceed = true;
                    LogUtils.logi(fullCacheKey,
                            sourceTag + bestLoader.getPositionId() + StringDecoder.decode("") + bestLoader.getSource().getSourceType(),
                            hasLoaded);
                }
                scheduleSelection();
            } else {
                LogUtils.logi(fullCacheKey,
                        sourceTag + StringDecoder.decode(""), hasLoaded);
            }
        } else if (isAllParentProcessed() && hasBestLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            this.hasSucceed = true;
            scheduleSelection();
        } else if (allLoadersFailed()) {
            mainHandler.removeCallbacksAndMessages(null);
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
            clearLoaders(true);
            startLoading();
        }
    }

    /**
     * 移除指定 loader 后重新选择
     */
    private void finishWithLoader(AdLoader loader) {
        if (loader != null) {
            removeLoaderAndDisconnect(loader);
        }
        // Resets the success and delivery flags so selectAndShow can run again; setting
        // loadFinished makes it skip the failed waterfall winner.
        this.hasSucceed = false;
        resultDelivered = false;
        loadFinished = true;
        scheduleSelection();
    }

    /**
     * Decides the winner and notifies the listener; resultDelivered makes sure this completes only
     * once per round.
     */
    private void selectAndShow() {
        if (resultDelivered) {
            return;
        }
        // Only a timeout or every loader being processed allows selection to proceed.
        if (!expired && !timedOut && !isAllParentProcessed()) {
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
            return;
        }
        LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""));
        // After a failed S2S load, the waterfall is ignored and the bid winner or failure path is
        // taken.
        AdLoader bestLoader = loadFinished ? null : findBestLoader();
        if (bestLoader == null) {
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""));
        } else {
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("") + bestLoader.getPositionId() +
                    StringDecoder.decode("") + bestLoader.getEcpmByProperty());
        }

        AdLoader targetLoader = null;
        boolean isGTBidResultByMulti = false;
        // Without a bid result, the waterfall may still win if its best eCPM beats a loader of the
        // bidding chain. Example: best 3.0, selected 4.0, next 2.5 gives target next and proceeds;
        // if next is 3.5 it returns and waits for bidding.
        if (!biddingResultReady) {
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
            // 竞价结果未返回
            if (bestLoader != null && biddingGroup != null) {
                AdChain.Selection chainSelection = biddingGroup.getChainSelection();
                AdLoader selectedNow = chainSelection.selected;
                AdLoader nextLoader = chainSelection.next;
                double ecpm = bestLoader.getEcpm();
                if (selectedNow != null) {
                    double ecpmNow = selectedNow.getEcpm();
                    LogUtils.logi(fullCacheKey, sourceTag +
                            StringDecoder.decode("") + selectedNow.getPositionId() +
                            StringDecoder.decode("") + ecpmNow);
                    if (ecpm >= ecpmNow) {
                        targetLoader = selectedNow;
                        isGTBidResultByMulti = true;
                        LogUtils.logi(fullCacheKey, sourceTag +
                                StringDecoder.decode(""));
                    } else if (nextLoader == null) {
                        // With no next loader to compare against, it proceeds with no target, so
                        // the competitor found below decides the win notice.
                        isGTBidResultByMulti = true;
                        LogUtils.logi(fullCacheKey, sourceTag +
                                StringDecoder.decode(""));
                    } else {
                        double nextEcpm = nextLoader.getEcpm();
                        LogUtils.logi(fullCacheKey, sourceTag +
                                StringDecoder.decode("") + nextLoader.getPositionId() + StringDecoder.decode("") + nextEcpm);
                        if (ecpm >= nextEcpm) {
                            targetLoader = nextLoader;
                            isGTBidResultByMulti = true;
                            LogUtils.logi(fullCacheKey, sourceTag +
                                    StringDecoder.decode(""));
                        }
                    }
                }
            }

            if (!isGTBidResultByMulti) {
                return;
            }
        }


        if (bestLoader != null) {
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
            // This branch compares against the finished bid winner; it is only reached when
            // bidding has finished.
            if (!isGTBidResultByMulti && !noBidResult && currentWinner != null) {
                LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("") +
                        bestLoader.getEcpmByProperty() + StringDecoder.decode("") + currentWinner.getEcpmByProperty(), hasLoaded);
                // 瀑布流ecpm 大于等于 竞价胜利者
                if (bestLoader.getEcpmByProperty() >= currentWinner.getEcpmByProperty()) {
                    LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
                    AdLoader biddingCompetitor = findBiddingCompetitor(bestLoader);
                    // The price passed to the win notice is the higher of the strongest in-chain
                    // competitor and the bid winner.
                    if (biddingCompetitor != null && biddingCompetitor.getEcpmByProperty() > currentWinner.getEcpmByProperty()) {
                        bestLoader.biddingECPMWin(biddingCompetitor);
                    } else {
                        // 竞价胜利者
                        bestLoader.biddingECPMWin(currentWinner);
                    }
                    if (bestLoader.isBiddingMode() && bestLoader.isBiddingModeS2s()) {
                        s2sWinnerSet = true;
                    }
                    moveLoaderToHead(bestLoader);
                } else {
                    LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
                    hasSucceed = true;
                    // 竞价胜利者
                    if (currentWinner != null) {
                        // The bid winner is detached from its own chain before it becomes the head
                        // of this one.
                        AdStratifyGroup parent = currentWinner.getParentAdLoaderStratifyGroup();
                        if (parent != null) {
                            parent.unlinkLoader(currentWinner, false);
                        }
                    }

                    moveLoaderToHead(currentWinner);
                }
            } else {
                LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
                AdLoader biddingCompetitor = findBiddingCompetitor(bestLoader);
                // Falls back to the in-chain competitor when there is no target, when the target
                // has no load result yet, or when the target does not strictly outbid the
                // competitor.
                if (targetLoader == null || !targetLoader.mHasLoadResult
                        || biddingCompetitor != null && !(targetLoader.getEcpmByProperty() > biddingCompetitor.getEcpmByProperty())) {
                    bestLoader.biddingECPMWin(biddingCompetitor);
                } else {
                    bestLoader.biddingECPMWin(targetLoader);
                }
                if (bestLoader.isBiddingMode() && bestLoader.isBiddingModeS2s()) {
                    s2sWinnerSet = true;
                }
                moveLoaderToHead(bestLoader);
            }
        } else {
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
            // 走到这里的话，回标
            if (noBidResult) {
                LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("") + sourceName,
                        hasLoaded);
                ThreadUtils.runInUIThread(this::notifyFailed);
                this.release();
                return;
                // 失败时不会调用回标'竞价丢'的流程
            } else {
                LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("") + sourceName, hasLoaded);
                hasSucceed = true;
                // 竞价胜利者
                if (currentWinner != null) {
                    AdStratifyGroup parent = currentWinner.getParentAdLoaderStratifyGroup();
                    if (parent != null) {
                        parent.unlinkLoader(currentWinner, false);
                    }
                }

                moveLoaderToHead(currentWinner);
            }
        }
        // Sends loss notices once the winner is at the head, then rebuilds the chain around it.
        notifyBiddingLoss();
        if (s2sWinnerSet) {
            AdLoader winningLoader = getWinningLoader();
            if (winningLoader instanceof BiddingAdLoader) {
                // 最终整体获胜的是具备竞价功能的
                if (winningLoader.isBiddingMode() && winningLoader.isBiddingModeS2s()) {
                    // An S2S winner that has only a price must now really load; resultDelivered
                    // blocks reselection until its callback or onBidTimeout.
                    if (!winningLoader.loadSucceed) {
                        // S2S 的需要等待竞价结果
                        pendingLoader = winningLoader;
                        ((BiddingAdLoader) winningLoader).startLoad();
                        resultDelivered = true;
                        mainHandler.postDelayed(this::onBidTimeout, startTime);
                        return;
                    }
                }
            }
        }
        // createLoader returns null unless hasSucceed is set, so the listener may be told loaded
        // even when no loader is returned.
        AdLoader adLoader = createLoader();
        AdWorker schedule = adWorker;
        if (schedule != null && adLoader != null) {
            schedule.appendDebugMessage(StringDecoder.decode("") + adLoader.getSource().getSourceType());
            schedule.appendDebugMessage(StringDecoder.decode("") + adLoader.getPriorityS());
            schedule.appendDebugMessage(StringDecoder.decode("") + adLoader.getWeightL());
            schedule.appendDebugMessage(StringDecoder.decode("") + schedule.isCacheMode());
            schedule.appendDebugMessage(StringDecoder.decode("") + adLoader.getPositionId());
        }
        // onWinnerChosen is called only for bidding or multilevel winners.
        if (adLoader != null && (adLoader.isBiddingMode() || adLoader.isMultilevelMode())) {
            onWinnerChosen(adLoader, currentWinner);
        }
        this.release();
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        resultDelivered = true;
    }

    /**
     * 瀑布流中的最高 ecpm
     */
    private AdLoader findBestLoader() {
        // Picks the succeeded loader with the strictly highest price; on a tie the earlier one is
        // kept. Example: prices 2.0, 3.0, 3.0 give the second loader. Loaders without a price are
        // skipped.
        AdLoader bestLoader = null;
        if (headLoader == null) {
            return null;
        }
        for (AdLoader item = headLoader; item != null; item = item.getNextLoader()) {
            if (isLoaderSucceed(item)) {
                if (bestLoader == null && item.curADSourceEcpmPrice != null) {
                    bestLoader = item;
                } else if (item.curADSourceEcpmPrice != null && item.curADSourceEcpmPrice > bestLoader.curADSourceEcpmPrice) {
                    bestLoader = item;
                }
            }
        }
        return bestLoader;
    }

    private boolean hasBestLoader() {
        return findBestLoader() != null;
    }

    private void onLoadTimeout() {
        // Blocks further waterfall results and lets selection run even though some loaders are
        // still pending.
        expired = true;
        LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
        hasSucceed = hasBestLoader();
        scheduleSelection();
    }

    public boolean allLoadersFailed() {
        // An empty chain counts as all failed. An S2S loader counts as failed only when its price
        // succeeded and it then loaded no ad.
        for (AdLoader item = headLoader; item != null; item = item.getNextLoader()) {
            if (!(item.isBiddingMode() && item.isBiddingModeS2s())){
                // 非竞价节点，判定逻辑
                if (!item.mHasLoadResult) {
                    return false;
                }
                if (item.loadSucceed) {
                    return false;
                }
            } else {
                // 当前节点是竞价节点
                if (!item.biddingS2sGetPriceSucceed || !item.biddingS2sHadLoadGetNoAD)
                    return false;
            }
        }
        return true;
    }

    private void onBidTimeout() {
        // Makes handleLoaderResult ignore a late result from the pending loader, then reselects
        // without it.
        timedOut = true;
        LogUtils.logi(fullCacheKey, sourceTag +
                StringDecoder.decode(""), hasLoaded);
        finishWithLoader(pendingLoader);
    }

    /**
     * Unlike createLoader, asks the head for a succeeded loader while taking S2S into account.
     */
    public AdLoader getWinningLoader() {
        if (hasSucceed) {
            if (headLoader != null) {
                return headLoader.getSucceedLoaderConsiderS2S();
            }
        }
        return null;
    }

    @Override
    public AdLoader createLoader() {
        if (hasSucceed) {
            if (headLoader != null) {
                return headLoader.getSucceedLoader();
            }
        }
        return null;

    }

    @Override
    public void destroyGroup() {
        // Tears down the bidding chain too, and cancels any pending timeout so no callback runs
        // after destroy.
        super.destroyGroup();
        if (biddingGroup != null) {
            // 还得销毁竞价组
            biddingGroup.destroyGroup();
        }
        // 释放所有消息和回调
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void setBiddingGroup(AdChain group) {
        this.biddingGroup = group;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Events are told apart only by their action string: one action with a null source forces
        // selection and release, the other delivers a bid result.
        if (arg instanceof AdChain.AdChainEvent) {
            AdChain.AdChainEvent evt = (AdChain.AdChainEvent) arg;
            final String action = evt.action;
            if (StringDecoder.decode("").equals(action) && evt.source == null) {
                scheduleSelection();
                release();
            } else if (StringDecoder.decode("").equals(action)) {
                onBidResult(evt.source);
            }
        }
    }

    private void notifyBiddingLoss() {
        // Runs only once, so repeated selection does not send duplicate loss notices.
        if (bidRecorded) {
            return;
        }
        LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""));
        if (headLoader == null) {
            return;
        }
        AdLoader winer = getWinningLoader();
        if (winer == null) return;

        AdLoader item = headLoader;
        while (item != null) {
            if (item != winer) {
                // S2S loaders are always told they lost; other bidding loaders are told only if
                // they loaded successfully.
                if (item.isBiddingMode()) {
                    // 竞价s2s
                    if (item.isBiddingModeS2s()) {
                        // 回标：发出竞价结果通知
                        item.biddingECPMLoss(winer);
                    } else {
                        // 回标：发出竞价结果通知
                        if (item.mHasLoadResult) {
                            if (item.loadSucceed) {
                                item.biddingECPMLoss(winer);
                            }
                        }
                    }
                }
            }
            item = item.getNextLoader();
        }

        // After the notices the chain is cleared, leaving the winner alone at the head.
        clearLoaders(false);
        // 把赢得设置到头部，回调部分使用
        moveLoaderToHead(winer);
        LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""));

        bidRecorded = true;
    }

    /**
     * Subclasses get the chosen loader and the bid winner; the second argument may be null when
     * there was no bid.
     */
    public abstract void onWinnerChosen(AdLoader winner, AdLoader single);

    private void notifyFailed() {
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Scans in chain order, skipping the target. An S2S loader with a price is returned at once if
     * it is the first priced candidate or beats the best loaded one so far; otherwise the
     * highest-priced loaded loader wins.
     */
    private AdLoader findBiddingCompetitor(AdLoader targetLoader) {
        AdLoader bestLoader = null;
        if (headLoader == null) {
            return null;
        }
        for (AdLoader item = headLoader; item != null; item = item.getNextLoader()) {
            if (item != targetLoader) {
                if (item.isBiddingMode() && item.isBiddingModeS2s()) {
                    if (bestLoader == null && item.curADSourceEcpmPrice != null) {
                        bestLoader = item;
                        return bestLoader;
                    } else if (item.curADSourceEcpmPrice != null && item.curADSourceEcpmPrice > bestLoader.curADSourceEcpmPrice) {
                        bestLoader = item;
                        return bestLoader;
                    }
                }
                if (item.mHasLoadResult && item.loadSucceed) {
                    if (bestLoader == null && item.curADSourceEcpmPrice != null) {
                        bestLoader = item;
                    } else if (item.curADSourceEcpmPrice != null && item.curADSourceEcpmPrice > bestLoader.curADSourceEcpmPrice) {
                        bestLoader = item;
                    }
                }
            }
        }
        return bestLoader;
    }
}
