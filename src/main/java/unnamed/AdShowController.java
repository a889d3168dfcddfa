package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

public class AdShowController extends AdStratifyGroup {
    /**
     * 标志是否已加载过
     */
    public boolean loaded;

    public static AdShowController create(StratifyGroupConfig adConfigSource, AdLoader loader) {
        AdShowController adPool = new AdShowController(adConfigSource);
        adPool.addLoader(loader);
        return adPool;
    }

    public AdShowController(StratifyGroupConfig adConfigSource) {
        super(adConfigSource);
        String loadType = StringDecoder.decode("");
        if (adWorker.isVAdPosIdRequestMode()) {
            loadType = StringDecoder.decode("");
        }
        sourceTag = StringDecoder.decode("") + sourceName + StringDecoder.decode("") + adConfigSource.getConfigId() + StringDecoder.decode("")
                + priority + StringDecoder.decode("") + loadType + StringDecoder.decode("");
    }

    private void handleLoaded(AdLoader loader) {
        if (isEmpty()) {
            return;
        }

        if (loader.loadSucceed) {
            try {
                loaded = true;
                LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("")
                        + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("") + loader.getPositionId(), hasLoaded);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            } catch (Exception e) {
                final Exception exception = e;
                ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                    try {
                        StringBuilder s = new StringBuilder();
                        s.append(StringDecoder.decode(""));
                        s.append(exception.getClass().getName());
                        s.append(exception.getMessage());
                        StackTraceElement[] stacks = exception.getStackTrace();
                        for (StackTraceElement e1 : stacks) {
                            s.append(StringDecoder.decode(""));
                            s.append(e1.toString());
                        }
                        loader.loadFailStat(s.toString());
                    } catch (Exception exception1) {

                    }
                }, 6000);
                throw e;
            }
        } else {
            loaded = false;
        }
    }

    @Override
    public void onLoadFailed(AdLoader adLoader) {
        LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("") + adLoader.getIndex()
                + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode(""), hasLoaded);
        handleLoaded(adLoader);
    }

    @Override
    public void onLoadSucceed(AdLoader adLoader) {
        LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("") + adLoader.getIndex()
                + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode(""), hasLoaded);
        handleLoaded(adLoader);
    }

    @Override
    public void startLoading() {
    }

    @Override
    public AdLoader createLoader() {
        if (loaded && headLoader != null) {
            return headLoader.getSucceedLoader();
        }
        return null;
    }

    private void requestLoad() {
        onLoadSucceed(this.headLoader);
    }

    @Override
    public boolean canShow() {
        AdLoader loader = createLoader();
        if (loader == null) {
            return false;
        } else {
            if (loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) {
                if (loader.isHasTransferShow()) {
                    AdLoader bestLoader = getBestLoader(loader.isHighEcpmPoolCache());
                    if (bestLoader != null) {
                        LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("")
                                + bestLoader.getPositionId(), hasLoaded);
                        removeLoaderAndDisconnect(loader);
                        moveLoaderToHead(bestLoader);
                        return canShow();
                    }
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public void showAd(Activity activity, int requestCode) {
        AdLoader loader = createLoader();
        if (loader == null) {
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
            loaded = false;
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }

        LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);

        if (loaded) {
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
            if (loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) {
                if (loader.isHasTransferShow()) {//如果是可转移的广告,需要寻找最合适的广告项进行展示
                    LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("") + loader.getPositionId(), hasLoaded);
                    AdLoader bestLoader = getBestLoader(loader.isHighEcpmPoolCache());
                    if (bestLoader != null) {
                        LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("")
                                + bestLoader.getPositionId(), hasLoaded);
                        //将当前失效广告移除
                        removeLoaderAndDisconnect(loader);
                        //转移结果头
                        moveLoaderToHead(bestLoader);
                        showAd(activity, requestCode);
                    } else {
                        LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
                        loaded = false;
                        if (getAdWorker() != null && getAdWorker().isVAdPosIdRequestMode() && adListener != null && adListener instanceof IAdListener2) {
                            loader.showFailStat(StringDecoder.decode(""));
                            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(0, StringDecoder.decode("")));
                        } else {
                            loader.showFailStat(StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowFailed();
                            }
                        }
                    }
                    return;
                }
            }

            loader.toEntity(context, getAdWorker(), workerParams, adListener).show(activity, requestCode);
        } else {
            LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode(""), hasLoaded);
            if (getAdWorker() != null && getAdWorker().isVAdPosIdRequestMode()) {
                //从VAdPosId缓存池取值
                AdLoader cacheLoader = AdCacheManager.getInstance().getLoader(cacheKey);
                if (cacheLoader != null) {
                    LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("")
                            + cacheLoader.getPositionId(), hasLoaded);
                    removeLoaderAndDisconnect(loader);
                    moveLoaderToHead(cacheLoader);
                    loaded = true;
                    showAd(activity, requestCode);
                    return;
                }
                if (adListener != null && adListener instanceof IAdListener2) {
                    ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(0, StringDecoder.decode("")));
                    return;
                }
            }
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    public void loadAd() {
        if (isEmpty()) {
            return;
        }
        LogUtils.logi(fullCacheKey, sourceTag + StringDecoder.decode("") + headLoader.getPositionId());
        ThreadUtils.runInUIThread(() -> {
            requestLoad();
        });
    }

    @Override
    public void release() {

    }
}
