/*
 * Declares a string-keyed store of AdLoader instances with put, replace, get, take, evict and
 * contains operations, plus a shared CACHE_KEY constant.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 缓存接口，缓存{@link AdLoader}
 */
public interface AdLoaderCache {

    String CACHE_KEY = StringDecoder.decode("");

    void put(String key, AdLoader adLoader);

    void replace(String key, AdLoader adLoader);

    AdLoader get(String key);

    AdLoader take(String key);

    void evict(String key);

    boolean contains(String key);
}
