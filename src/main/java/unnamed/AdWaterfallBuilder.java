/*
 * Builds the chain of ad loaders for one ad position from its position config. createAdLoader
 * picks a loader for one source, and createLoaderForItem configures it with session, request and
 * cache settings, or reports it and returns null. buildLoaderChain gathers the bid configs into at
 * most one bidding group, then walks the ordinary configs and links runs of equal priority into a
 * Processor chain. AdLimitChecker supplies the three show-cap tests, which both loops run in the
 * same order: daily, position, then platform.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 广告分层链构建工厂
 * <p>
 * 旨在统一创建广告分层链
 */
public class AdWaterfallBuilder {

    /**
     * Inputs for one buildLoaderChain call. The position, listener and params are not stored here;
     * they are read from worker. preLoad chooses which group classes are built, and timeCost is
     * handed to each loader through setRequestConfigTimeCost.
     */
    public static final class LoadArgs {
        public Context context;
        public AdWorker worker;
        public PositionConfigBean bean;
        public SceneAdRequest request;
        public boolean preLoad;
        public String sessionId;
        public long timeCost;
    }

    /**
     * 创建广告Loader
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String position) {
        // Tries AdLoaderFactory first, then AdComponentLoaderFactory. Only if both return null
        // does it build a ChannelAdWorker, so this method never returns null.
        AdLoader adLoader;

        //获取业务广告源适配器加载器
        adLoader = AdLoaderFactory.create(context, adSource, positionConfigItem, adListener, adWorkerParams, position);
        if (adLoader != null) {
            return adLoader;
        }
        //获取基础SDK适配器加载器
        adLoader = AdComponentLoaderFactory.createLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, position);
        if (adLoader != null) {
            return adLoader;
        }

        //返回兜底加载器
        return new ChannelAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, position);
    }

    /**
     * Returns null in two cases, and both report the source before returning: the platform has no
     * registered AdSource, or createAdLoader fell through to ChannelAdWorker. Callers treat null
     * as skip this config. Any non-null result is fully configured.
     */
    private static AdLoader createLoaderForItem(String sessionId, Context context, PositionConfigBean.PositionConfigItem config,
                                                IAdListener adListener, AdWorkerParams adWorkerParams, SceneAdRequest request,
                                                long timeCost, String position, AdWorker worker,
                                                int cacheExpireTime) {
        String source = config.getAdPlatform();
        AdSource adSource = AdSourceManager.requireInstance().getSource(source);
        // An unknown platform still gets a statistics bean to report against. A
        // PlaceholderAdSource and a throwaway ChannelAdWorker are built only to call
        // getStatisticsAdBean, and that worker is then discarded.
        if (adSource == null) {
            LogUtils.loge(null, StringDecoder.decode("") + source);
            adSource = new PlaceholderAdSource(source);
            AdLoader tempLoader = new ChannelAdWorker(context, adSource, config, adListener, adWorkerParams, position);
            ReportManager.reportSourceRequest(tempLoader.getStatisticsAdBean(), 501, StringDecoder.decode(""));
            return null;
        }

        // createAdLoader never yields null, so the setters below run without a null check.
        AdLoader loader = createAdLoader(context, adSource, config, adListener, adWorkerParams, position);
        loader.setSceneAdRequest(request);
        loader.setRequestConfigTimeCost(timeCost);
        loader.setTargetWorker(worker, sessionId);
        loader.setSessionId(sessionId);
        loader.setCacheExpireTime(cacheExpireTime);
        // The session id is put on the statistics bean before the ChannelAdWorker check, so the
        // 502 report below carries it.
        loader.getStatisticsAdBean().setSessionId(sessionId);
        // A ChannelAdWorker here means neither factory knew the source. Such a loader is reported
        // with 502 and kept out of the chain.
        if (loader instanceof ChannelAdWorker) {
            ReportManager.reportSourceRequest(loader.getStatisticsAdBean(), 502, StringDecoder.decode(""));
            return null;
        }
        return loader;
    }

    /**
     * 创建广告分层链
     * @param args 构建参数
     * @return 链的第一个节点
     */
    public static AdStratifyGroup buildLoaderChain(LoadArgs args) {
        String sessionId = args.sessionId;
        boolean preLoad = args.preLoad;
        Context context = args.context;
        PositionConfigBean bean = args.bean;
        AdWorker worker = args.worker;
        // The position, listener and params come from the worker rather than from args, so every
        // loader and group shares the worker's values.
        String position = worker.getPosition();
        IAdListener adListener = worker.getADListener();
        AdWorkerParams adWorkerParams = worker.getParams();
        SceneAdRequest request = args.request;
        long timeCost = args.timeCost;

        int adPositionType = bean.getAdPositionType();
        // One config per position type feeds both settings: cacheExpireTime goes to each loader,
        // and preloadWaitTimeout becomes the start time of every group.
        GlobalConfigBean.OooO0O0 preloadConfig = AdConfigManager.getInstance().getConfig(adPositionType);
        int cacheExpireTime = preloadConfig.OooO00o;
        int preloadWaitTimeout = preloadConfig.OooO0Oo;

        ArrayList<PositionConfigBean.PositionConfigItem> bidConfig = bean.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = bean.getAdConfig();

        // 链头与当前链尾
        Processor processorHead = null;
        // item is the tail of the priority chain and the group that the next same-priority loader
        // joins. It stays null until the first ordinary config is accepted.
        Processor item = null;
        // At most one of these two is ever created, chosen by preLoad. Each one collects every
        // accepted bid config into a single group.
        CacheFallbackAdShow biddingStratifiGroup = null;
        PreloadBiddingGroup preloadStratifiGroup = null;

        // Bid configs all go into one group with priority 0. They are not split by priority,
        // unlike the ordinary configs below.
        for (PositionConfigBean.PositionConfigItem config : bidConfig) {
            AdLoader loader = createLoaderForItem(sessionId, context, config, adListener, adWorkerParams, request, timeCost, position, worker, cacheExpireTime);
            if (loader == null) {
                String source = config.getAdPlatform();
                LogUtils.loge(null, StringDecoder.decode("") + source);
                LogUtils.loge(null, source + StringDecoder.decode(""));
                continue;
            }

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), config.getAdId());

            // A new checker is made for each config. This is allowed even though its constructor
            // is private, because it is a nested class.
            AdLimitChecker limitChecker = new AdLimitChecker();

            // The first cap that is hit decides the report code: 1 daily, 2 position, 3 platform.
            // The later checks are then skipped.
            if (limitChecker.isDailyCapReached(config)) {
                ReportManager.reportRequestResult(loader.getStatisticsAdBean(), 1);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            if (limitChecker.isPositionCapReached(config)) {
                ReportManager.reportRequestResult(loader.getStatisticsAdBean(), 2);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            if (limitChecker.isPlatformCapReached(config)) {
                ReportManager.reportRequestResult(loader.getStatisticsAdBean(), 3);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            // This test runs after the cap checks. A loader that cannot calculate ECPM is dropped
            // here with no report and no log.
            if (!loader.isSupportCalculateECPM()) continue;

            StratifyGroupConfig cfg = new StratifyGroupConfig();
            cfg.setAdWorker(worker);
            cfg.setPriority(0);
            cfg.setPosition(position);
            cfg.setAdListener(adListener);
            cfg.setContext(context);
            cfg.setAdWorkerParams(adWorkerParams);
            cfg.setStgId(bean.getStgId());
            cfg.setAdPositionType(adPositionType);
            cfg.setSessionId(sessionId);

            // 非预加载时使用普通竞价组
            if (!preLoad) {
                // The group is created lazily from the first accepted bid loader's cfg. Its
                // settings do not depend on the config, so later loaders just join it.
                if (biddingStratifiGroup == null) {
                    biddingStratifiGroup = new CacheFallbackAdShow(cfg);
                    biddingStratifiGroup.setStartTime(preloadWaitTimeout);
                }
                biddingStratifiGroup.addLoader(loader);
                // The group's start time is copied onto each loader's statistics bean as it joins.
                loader.getStatisticsAdBean().setStratifyBestWaiting(biddingStratifiGroup.getStartTime());
            } else {
                // In preload mode a bid loader without preload support is only logged. It goes
                // into no group, bidding or ordinary.
                if (loader.isSupportPreLoad()) {
                    if (preloadStratifiGroup == null) {
                        preloadStratifiGroup = new PreloadBiddingGroup(cfg);
                        preloadStratifiGroup.setStartTime(preloadWaitTimeout);
                    }
                    preloadStratifiGroup.addLoader(loader);
                    loader.getStatisticsAdBean().setStratifyBestWaiting(preloadStratifiGroup.getStartTime());
                } else {
                    LogUtils.loge(null, StringDecoder.decode("") + config.getAdPlatform());
                }
            }
        }

        // Both are declared as BiddingStratifyGroup, so the binding and final-head code below
        // works the same way in either mode.
        BiddingStratifyGroup finalPreloadGroup = preloadStratifiGroup;
        BiddingStratifyGroup finalBiddingGroup = biddingStratifiGroup;

        // Starting at -1 makes the first accepted config open a new group whenever its priority is
        // not -1.
        int lastPriority = -1;
        for (PositionConfigBean.PositionConfigItem config : adConfig) {
            Double configEcpm = config.getThirdEcpm();
            // This applies only in fill-high-ECPM mode. A config is skipped when its third-party
            // ECPM is at or below the worker's lowest ECPM. For example, with lowest 50, a config
            // at 40 or 50 is skipped and one at 60 is kept. A null ECPM on either side keeps the
            // config.
            if (worker.isFillHighEcpmMode() && worker.getLowestEcmp() != null && configEcpm != null &&
                    worker.getLowestEcmp() >= configEcpm) {
                continue;
            }

            // 创建广告加载器
            AdLoader loader = createLoaderForItem(sessionId, context, config, adListener, adWorkerParams, request, timeCost, position, worker, cacheExpireTime);
            if (loader == null) {
                LogUtils.loge(null, StringDecoder.decode("") + config.getAdPlatform());
                continue;
            }

            // 预加载情况下，判断是否支持预加载
            if (preLoad && !loader.isSupportPreLoad()) {
                LogUtils.loge(null, StringDecoder.decode("") + config.getAdPlatform());
                continue;
            }

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), config.getAdId());

            AdLimitChecker limitChecker = new AdLimitChecker();

            if (limitChecker.isDailyCapReached(config)) {
                ReportManager.reportRequestResult(loader.getStatisticsAdBean(), 1);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            if (limitChecker.isPositionCapReached(config)) {
                ReportManager.reportRequestResult(loader.getStatisticsAdBean(), 2);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            if (limitChecker.isPlatformCapReached(config)) {
                ReportManager.reportRequestResult(loader.getStatisticsAdBean(), 3);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            // The show count is recorded only when the ECPM-threshold branch below switches it on.
            loader.setNeedRecordShowCount(false); // 默认不记录展示数

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            String showCountKey = config.getRecordShowCountKey();
            // The per-key show limit applies only when all of these hold: the config has a record
            // key, the bean's ECPM limit is not Integer.MAX_VALUE, and the config ECPM is non-null
            // and at or above that limit.
            if (showCountKey == null) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + showCountKey);

                int adESPMLimit = bean.getEcpmLimit();
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adESPMLimit);

                if (adESPMLimit == Integer.MAX_VALUE) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + configEcpm);

                    if (configEcpm == null) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        // For example, with ECPM limit 100, maxShowCount 3 and a current count of
                        // 3 for the key: a config at ECPM 120 is reported with code 4 and skipped.
                        // A config at 80 is neither recorded nor capped.
                        if (configEcpm >= adESPMLimit) {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            int maxShowCount = config.getMaxShowCount();
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + maxShowCount);

                            int currentShowCount = AdShowCounter.getInstance().getShowCount(showCountKey);
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + currentShowCount);

                            // Recording is switched on before the count test. A loader that passes
                            // will add its own shows to the same key.
                            loader.setNeedRecordShowCount(true);

                            if (currentShowCount >= maxShowCount) {
                                // 限流源
                                ReportManager.reportRequestResult(loader.getStatisticsAdBean(), 4);
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                continue;
                            }
                        } else {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    }
                }
            }

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            // Consecutive configs with equal priority share one group. For example, priorities
            // 1,1,2,1 give three groups, [1,1] then [2] then [1], because only a change from the
            // previous accepted config is detected.
            int priority = config.getPriorityS();
            Processor group;
            if (lastPriority != priority) {

                // ----------------
                // 优先级变化时，创建新的分层组并接到链尾
                StratifyGroupConfig cfg = new StratifyGroupConfig();
                cfg.setAdWorker(worker);
                cfg.setPriority(priority);
                cfg.setPosition(position);
                cfg.setAdListener(adListener);
                cfg.setContext(context);
                cfg.setAdWorkerParams(adWorkerParams);
                cfg.setStgId(bean.getStgId());
                cfg.setSessionId(sessionId);
                cfg.setAdPositionType(adPositionType);

                // Each group in the chain is bound to the bidding group of the same mode, when one
                // was built.
                if (preLoad) {
                    PreloadStratifyGroup filoStratifiGroup = new PreloadStratifyGroup(cfg);
                    if(finalPreloadGroup != null) {
                        filoStratifiGroup.bindBiddingGroup(finalPreloadGroup);
                    }
                    filoStratifiGroup.setStartTime(preloadWaitTimeout);
                    group = filoStratifiGroup;
                } else {
                    NormalStratifyGroup ignoreStratify = new NormalStratifyGroup(cfg);
                    if(finalBiddingGroup != null) {
                        ignoreStratify.bindBiddingGroup(finalBiddingGroup);
                    }
                    ignoreStratify.setStartTime(preloadWaitTimeout);
                    group = ignoreStratify;
                }

                // The first group created becomes the chain head. Each later group is linked after
                // the current tail item.
                if (processorHead == null) {
                    processorHead = group;
                } else {
                    item.setNext(group);
                }
                // lastPriority changes only when a group is created. Skipped configs therefore
                // never split or merge groups.
                lastPriority = priority;
            } else {
                // ----------------
                // 优先级未变化，加入当前分层组
                group = item;
            }
            // Joining loaders also get the group's start time on their statistics bean.
            group.addLoader(loader);
            loader.getStatisticsAdBean().setStratifyBestWaiting(group.getStartTime());
            item = group;
        }

        // 存在竞价组时，以竞价组作为链头返回
        if (preLoad) {
            // When a bidding group exists, it becomes the returned head and holds the priority
            // chain through setBiddingGroup. Otherwise the priority chain head is returned.
            if (finalPreloadGroup != null) {
                if (processorHead != null) {
                    finalPreloadGroup.setBiddingGroup(processorHead);
                }
                return finalPreloadGroup;
            }
        } else {
            if (finalBiddingGroup != null) {
                if (processorHead != null) {
                    finalBiddingGroup.setBiddingGroup(processorHead);
                }
                return finalBiddingGroup;
            }
        }
        // This is null when no ordinary config survived and no bidding group exists for the
        // current mode.
        return processorHead;
    }

    /**
     * Each test returns false whenever its config is missing or its limit is not positive, so a
     * missing config never blocks a loader.
     */
    public static final class AdLimitChecker {

        private AdLimitChecker() {
        }

        // 检查是否达到【广告位总展示限制】
        public boolean isPositionCapReached(PositionConfigBean.PositionConfigItem positionConfigItem) {
            // Compares the show count of this item's position type with that type's cap from the
            // show-limit config.
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            String adPlatform = positionConfigItem.getAdPlatform();
            int adPositionType = positionConfigItem.getAdPositionType();

            // One platform value matched by this comparison is exempt from the position cap.
            if (adPlatform.equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }

            GlobalConfigBean.OooO00o config = AdConfigManager.getInstance().getAdShowLimitConfig();
            // This exits when OooO00o() is null, even though the map read below comes from
            // OooO0O0(). Either null makes the check pass.
            if (config == null || config.OooO00o() == null) return false;

            // When the flag from OooO0OO() is false, the position cap is disabled for every type.
            if (!config.OooO0OO()) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            int totalCount = AdShowCounter.getInstance().getPositionShowCount(adPositionType);

            // A type missing from the map has no cap. A null or non-positive limit also disables
            // it. For example, limit 5 with count 5 returns true, and count 4 returns false.
            Map<Integer, Integer> adPositionCapCount = config.OooO0O0();
            if (adPositionCapCount.containsKey(adPositionType)) {
                Integer limit = adPositionCapCount.get(adPositionType);
                if (limit != null) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + limit);
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + totalCount);
                    if (limit > 0) {
                        if (totalCount >= limit) {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            return true;
                        }
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType + StringDecoder.decode(""));
                    }
                }
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType + StringDecoder.decode(""));
            }
            return false;
        }

        // 检查是否达到【总展示限制】
        public boolean isDailyCapReached(PositionConfigBean.PositionConfigItem positionConfigItem) {
            // Uses one global limit. The count it compares is the total show count minus the shows
            // of a single platform key.
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            boolean result = false;

            String adPlatform = positionConfigItem.getAdPlatform();
            // One platform value matched here is exempt and always passes this check.
            if (adPlatform.equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }

            GlobalConfigBean.OooO00o config = AdConfigManager.getInstance().getAdShowLimitConfig();
            if (config == null) return false;

            GlobalConfigBean.OooO00o.OooO0O0 adPlatformCap = config.OooO00o();
            if (adPlatformCap == null) return false;

            int limit = adPlatformCap.OooO00o;

            // A limit of 0 or below disables the daily cap.
            if (limit > 0) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + limit);

                int adPositionCapTotal = AdShowCounter.getInstance().getTotalShowCount();
                int count = AdShowCounter.getInstance().getPlatformShowCount(StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionCapTotal);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + count);

                // For example, total 30 and 10 shows on the excluded key give 20. With limit 20
                // this returns true, and with limit 21 it returns false.
                int countPlatform = adPositionCapTotal - count;
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + countPlatform);

                if (countPlatform >= limit) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    return true;
                }
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            // result is never reassigned, so every path that reaches here returns false.
            return result;
        }


        // 检查是否达到【按平台的总展示限额】
        public boolean isPlatformCapReached(PositionConfigBean.PositionConfigItem positionConfigItem) {
            // Reads a per-platform limit from the cap config and compares it with that platform's
            // own show count.
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            boolean result = false;

            String adPlatform = positionConfigItem.getAdPlatform();
            GlobalConfigBean.OooO00o config = AdConfigManager.getInstance().getAdShowLimitConfig();
            if (config == null) return false;

            GlobalConfigBean.OooO00o.OooO0O0 adPlatformCap = config.OooO00o();
            if (adPlatformCap == null) return false;

            // The limit is read from one of four fields of adPlatformCap, chosen by the platform
            // name. A platform that matches none keeps -1, which leaves it uncapped.
            int total = -1;
            if (adPlatform.equals(StringDecoder.decode(""))) {
                total = adPlatformCap.OooO0O0;
            } else if (adPlatform.equals(StringDecoder.decode(""))) {
                total = adPlatformCap.OooO0OO;
            } else if (adPlatform.equals(StringDecoder.decode(""))) {
                total = adPlatformCap.OooO0Oo;
            } else if (adPlatform.equals(StringDecoder.decode(""))) {
                total = adPlatformCap.OooO0o0;
            }

            // A chosen limit of 0 or less is also treated as no cap.
            if (total > 0) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform + StringDecoder.decode("") + total);

                int count = AdShowCounter.getInstance().getPlatformShowCount(adPlatform);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + count);

                // For example, with a limit of 8, a count of 8 returns true and a count of 7
                // returns false.
                if (count >= total) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform + StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    return true;
                }
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform + StringDecoder.decode(""));
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            return result;
        }
    }
}
