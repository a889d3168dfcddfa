/*
 * Keeps per-key sets of cached ad loaders in one shared map and serves them through the normal and
 * prefixed operation interfaces. Prefixed operations put a decoded prefix in front of the key and
 * then reuse the same private helpers as normal ones, so both kinds live in one map and are told
 * apart only by that prefix. Adding stores the loader's cache copy and renumbers the impression
 * order of the whole set. Fetching first prunes expired or transfer-shown entries, then returns
 * the set's first remaining loader without removing it. The single instance comes from the nested
 * holder class.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class AdCacheManager implements AdCacheOperations, AdLoaderCache {

  private static final String TAG  = StringDecoder.decode("");
  /**
   * Type codes read by addLoader: 1 routes the loader to the prefixed key, and any other value
   * routes it to the normal key.
   */
  public static final  int    TYPE_NORMAL  = 0;
  public static final  int    TYPE_PREFIXED   = 1;
  /**
   * Maps a key, prefixed or not, to a sorted concurrent set of wrapped loaders; the wrapper's
   * ordering decides which entry fetches return first.
   */
  private final        Map<String, ConcurrentSkipListSet<CachedAdLoader>> cacheMap;

  /**
   * The holder class is only initialised on the first call, and that is when the instance is
   * created.
   */
  public static AdCacheManager getInstance() {
    return SingletonHolder.getInstance();
  }

  // Numbers the impression order of the cached loaders upwards from the given start
  private void updateImpressionOrder(ConcurrentSkipListSet<CachedAdLoader> cacheSet, int order) {
    if (cacheSet == null) {
      return;
    }
    // Numbers follow the set's sorted order, so a start of 1 with three entries gives 1, 2, 3.
    for (CachedAdLoader cached : cacheSet) {
      cached.adLoader.setImpressionOrder(order);
      order++;
    }
  }

  /**
   * Drops entries that are expired or whose loader reports a transfer show; removing while
   * iterating works because the concurrent set's iterator is weakly consistent.
   */
  private void removeInvalid(ConcurrentSkipListSet<CachedAdLoader> cacheSet) {
    if (cacheSet == null) {
      return;
    } else {
      for (CachedAdLoader cached : cacheSet) {
        if (cached.isExpired()) {
          cacheSet.remove(cached);
        } else if (cached.adLoader.isHasTransferShow()) {
          cacheSet.remove(cached);
        }
      }
    }
  }

  /**
   * Stores the cache copy of a loader under the key exactly as given; loaders that do not support
   * caching are only logged in debug mode and are never stored.
   */
  private void addToCache(String key, AdLoader loader) {
    if (loader == null) {
      return;
    } else if (!loader.isSupportCache()) {
      if (SceneAdSdk.isDebug()) {
        if (key.startsWith(StringDecoder.decode(""))) {
          LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId());
        } else {
          LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId());
        }
      }
    } else {
      // Mode flags are set on the loader before toCache is called, so they are already in place
      // when the copy is made; the VAdPosId modes take precedence over the high-eCPM pool mode.
      AdWorker targetWorker = loader.getTargetWorker();
      if (targetWorker != null) {
        if (targetWorker.isFillVAdPosIdCacheMode() || targetWorker.isLoadVAdPosIdHostRequest()) {
          loader.setVADPosIdRequest();
        } else if (targetWorker.isFillHighEcpmPoolMode()) {
          loader.setHighEcpmPoolCache();
        }
      }

      AdLoader cacheLoader = loader.toCache();
      ConcurrentSkipListSet cacheSet;
      // A key mapped to null gets a fresh set, which the put further down then stores.
      if (this.cacheMap.containsKey(key)) {
        cacheSet = this.cacheMap.get(key);
        if (cacheSet == null) {
          cacheSet = new ConcurrentSkipListSet();
        }
      } else {
        cacheSet = new ConcurrentSkipListSet();
        this.cacheMap.put(key, cacheSet);
      }

      // An entry the wrapper's ordering treats as equal to one already present is not added again.
      cacheSet.add(CachedAdLoader.create(cacheLoader));
      byte order;
      // Numbering starts at 1 only in normal mode when the loader has a succeeded loader,
      // otherwise at 0, and every entry in the set is renumbered, e.g. two entries get 0 and 1 or
      // 1 and 2.
      if (targetWorker != null && targetWorker.isNormalMode() && loader.getSucceedLoader() != null) {
        order = 1;
      } else {
        order = 0;
      }

      this.updateImpressionOrder(cacheSet, order);
      if (SceneAdSdk.isDebug()) {
        if (key.startsWith(StringDecoder.decode(""))) {
          LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + cacheLoader.getPositionId());
        } else {
          LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + cacheLoader.getPositionId());
        }
      }

      // Putting again keeps the map pointing at this set, which also covers the case where a fresh
      // set replaced a null mapping.
      this.cacheMap.put(key, cacheSet);
      if (SceneAdSdk.isDebug()) {
        if (key.startsWith(StringDecoder.decode(""))) {
          LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + cacheSet.toString());
        } else {
          LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + cacheSet.toString());
        }
      }
    }
  }

  /**
   * A non-peeking fetch, so the returned loader's cache quote count goes up.
   */
  private AdLoader takeLoader(String key) {
    return this.fetchLoader(key, false);
  }

  /**
   * Empties the key's set but leaves the key mapped, so containsKey stays true and later adds
   * reuse the same set.
   */
  private void clearCache(String key) {
    if (key == null) {
      return;
    } else {
      if (key.startsWith(StringDecoder.decode(""))) {
        LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode(""));
      } else {
        LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode(""));
      }

      if (this.cacheMap.containsKey(key)) {
        ConcurrentSkipListSet cacheSet = this.cacheMap.get(key);
        if (cacheSet != null) {
          cacheSet.clear();
          if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decode(""))) {
              LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + cacheSet.toString());
            } else {
              LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + cacheSet.toString());
            }
          }
        }
      }
    }
  }

  // When peeking, the cache quote count of the returned loader is not increased
  private AdLoader fetchLoader(String key, boolean peek) {
    // Returns null when the key is absent or its set is empty; a returned loader stays in the set,
    // so repeated calls can hand back the same loader.
    if (!this.cacheMap.containsKey(key)) {
      return null;
    } else {
      ConcurrentSkipListSet cacheSet = this.cacheMap.get(key);
      if (cacheSet != null && !cacheSet.isEmpty()) {
        // Pruning first means first() normally sees a valid entry; the checks below still handle
        // an entry that expires or is transfer-shown in between by removing it and retrying
        // through takeLoader.
        this.removeInvalid(cacheSet);
        if (cacheSet.isEmpty()) {
          return null;
        } else {
          CachedAdLoader cached = (CachedAdLoader)cacheSet.first();
          AdLoader adLoader = cached.adLoader;
          if (cached.isExpired()) {
            if (SceneAdSdk.isDebug()) {
              if (key.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
              } else {
                LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
              }
            }

            cacheSet.remove(cached);
            return this.takeLoader(key);
          } else if (adLoader.isHasTransferShow()) {
            if (SceneAdSdk.isDebug()) {
              if (key.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
              } else {
                LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
              }
            }

            cacheSet.remove(cached);
            return this.takeLoader(key);
          } else {
            if (SceneAdSdk.isDebug()) {
              if (key.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
              } else {
                LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
              }
            }

            if (SceneAdSdk.isDebug()) {
              if (key.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + cacheSet.toString());
              } else {
                LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + cacheSet.toString());
              }
            }

            if (!peek) {
              adLoader.addCacheQuoteCount();
            }

            // Every successful fetch, peeks included, resets the pool placement eCPM on the
            // returned loader's statistics bean to -1.0.
            adLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0D);
            return adLoader;
          }
        }
      } else {
        return null;
      }
    }
  }

  /**
   * Checking also prunes invalid entries, so it changes the set, and it answers true only when a
   * valid entry is left.
   */
  private boolean hasCache(String key) {
    if (key == null) {
      return false;
    } else if (this.cacheMap.containsKey(key)) {
      ConcurrentSkipListSet cacheSet = this.cacheMap.get(key);
      this.removeInvalid(cacheSet);
      return cacheSet != null && !cacheSet.isEmpty();
    } else {
      return false;
    }
  }

  /**
   * Removes the entry that matches a fresh wrapper around the given loader, so the match follows
   * the wrapper's comparison; the removal log is written whether or not debug mode is on.
   */
  private void removeFromCache(String key, AdLoader loader) {
    if (key == null) {
      return;
    } else {
      if (this.cacheMap.containsKey(key)) {
        ConcurrentSkipListSet cacheSet = this.cacheMap.get(key);
        if (!cacheSet.isEmpty()) {
          if (cacheSet.remove(CachedAdLoader.create(loader))) {
            if (key.startsWith(StringDecoder.decode(""))) {
              LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId());
            } else {
              LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId());
            }
          }

          if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decode(""))) {
              LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + cacheSet.toString());
            } else {
              LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + cacheSet.toString());
            }
          }
        }
      }

    }
  }

  @Override
  public void addNormal(String key, AdLoader loader) {
    this.addToCache(key, loader);
  }

  @Override
  public void removeNormal(String key, AdLoader loader) {
    this.removeFromCache(key, loader);
  }

  public void addLoader(String key, int type, AdLoader loader) {
    if (type == 1) {
      this.addPrefixed(key, loader);
    } else {
      this.addNormal(key, loader);
    }

  }

  @Override
  public AdLoader getLoader(String key) {
    // Takes from the prefixed key and raises the quote count, unlike peekPrefixed.
    return this.takeLoader(StringDecoder.decode("") + key);
  }

  @Override
  public void removePrefixed(String key, AdLoader loader) {
    this.removeFromCache(StringDecoder.decode("") + key, loader);
  }

  /**
   * Scans the set in order for the first loader that is unexpired, not transfer-shown and has an
   * equal session id; it neither prunes nor changes counts, and mode 1 selects the prefixed key.
   */
  public AdLoader findBySession(String positionId, String sessionId, int mode) {
    if (sessionId == null) {
      return null;
    }
    String key = (mode == 1) ? (StringDecoder.decode("") + positionId) : positionId;
    if (!this.cacheMap.containsKey(key)) {
      return null;
    }
    ConcurrentSkipListSet<CachedAdLoader> cacheSet = this.cacheMap.get(key);
    if (cacheSet == null) {
      return null;
    }
    for (CachedAdLoader cached : cacheSet) {
      if (cached.isExpired()) {
        continue;
      }
      AdLoader loader = cached.adLoader;
      if (loader != null && !loader.isHasTransferShow() && sessionId.equals(loader.getSessionId())) {
        return loader;
      }
    }
    return null;
  }

  @Override
  public boolean hasNormalCache(String key) {
    return this.hasCache(key);
  }

  @Override
  public void addPrefixed(String key, AdLoader loader) {
    this.addToCache(StringDecoder.decode("") + key, loader);
  }

  @Override
  public AdLoader peekPrefixed(String key) {
    return this.fetchLoader(StringDecoder.decode("") + key, true);
  }

  @Override
  public void clearPrefixed(String key) {
    this.clearCache(StringDecoder.decode("") + key);
  }

  @Override
  public void clearNormal(String key) {
    this.clearCache(key);
  }

  @Override
  public AdLoader peekNormal(String key) {
    return this.fetchLoader(key, true);
  }

  @Override
  public boolean hasPrefixedCache(String key) {
    return this.hasCache(StringDecoder.decode("") + key);
  }

  @Override
  public AdLoader getNormalLoader(String key) {
    return this.takeLoader(key);
  }

  /**
   * Lists only keys without the prefix, each followed by its set's text and a blank line;
   * dumpPrefixedCache does the same for prefixed keys.
   */
  public String dumpCache() {
    StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));

    for (String key : this.cacheMap.keySet()) {
      if (!key.startsWith(StringDecoder.decode(""))) {
        ConcurrentSkipListSet cacheSet = this.cacheMap.get(key);
        if (cacheSet != null) {
          buffer.append(key);
          buffer.append(StringDecoder.decode(""));
          buffer.append(cacheSet.toString());
          buffer.append("\n");
          buffer.append("\n");
        }
      }
    }

    return buffer.toString();
  }

  public String dumpPrefixedCache() {
    StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));

    for (String key : this.cacheMap.keySet()) {
      if (key.startsWith(StringDecoder.decode(""))) {
        ConcurrentSkipListSet cacheSet = this.cacheMap.get(key);
        if (cacheSet != null) {
          buffer.append(key);
          buffer.append(StringDecoder.decode(""));
          buffer.append(cacheSet.toString());
          buffer.append("\n");
          buffer.append("\n");
        }
      }
    }

    return buffer.toString();
  }

  /**
   * Private, so instances come only from the holder.
   */
  private AdCacheManager() {
    this.cacheMap = new ConcurrentHashMap();
  }

  public static class SingletonHolder {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private SingletonHolder() {}

    public static AdCacheManager getInstance() {
      return INSTANCE;
    }
  }
}
