package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/** Operations of the pool of loaded ads: a normal pool and a prefixed (high-ECPM / VAdPosId) pool per key. */
public interface AdCacheOperations extends AdLoaderCache {
    void addNormal(String key, AdLoader loader);

    void removeNormal(String key, AdLoader loader);

    AdLoader getLoader(String key);

    void removePrefixed(String key, AdLoader loader);

    boolean hasNormalCache(String key);

    void addPrefixed(String key, AdLoader loader);

    AdLoader peekPrefixed(String key);

    void clearPrefixed(String key);

    void clearNormal(String key);

    AdLoader peekNormal(String key);

    boolean hasPrefixedCache(String key);

    AdLoader getNormalLoader(String key);

    default void put(String key, AdLoader adLoader) {
        addNormal(key, adLoader);
    }

    default void replace(String key, AdLoader adLoader) {
        clearNormal(key);
        addNormal(key, adLoader);
    }

    default AdLoader get(String key) {
        return peekNormal(key);
    }

    default AdLoader take(String key) {
        return getNormalLoader(key);
    }

    default void evict(String key) {
        clearNormal(key);
    }

    default boolean contains(String key) {
        return hasNormalCache(key);
    }
}
