package unnamed;

import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

/** Room DAO of the cached statistics events; StatDaoImpl is its generated implementation. */
public interface StatCacheDao {
    long EXPIRE_MILLIS = 7L * 24 * 60 * 60 * 1000;
    int MAX_CACHED = 1000;

    int count();

    void insert(Stat stat);

    void insertAll(List<Stat> statList);

    void deleteByIds(List<String> ids);

    void deleteBySessionIds(List<String> sessionIds);

    void deleteAll();

    void markAllUploaded();

    List<Stat> getAll();

    /** Deletes the events cached longer than {@link #EXPIRE_MILLIS}. */
    default void deleteExpired() {
        List<String> ids = new ArrayList<>();
        for (Stat stat : getAll()) {
            if (Clock.now() - stat.statCacheTime > EXPIRE_MILLIS) {
                ids.add(String.valueOf(stat.id));
            }
        }
        if (!ids.isEmpty()) {
            deleteByIds(ids);
        }
    }

    /** Deletes the oldest events beyond {@link #MAX_CACHED}. */
    default void trimCache() {
        List<Stat> all = getAll();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < all.size() - MAX_CACHED; i++) {
            ids.add(String.valueOf(all.get(i).id));
        }
        if (!ids.isEmpty()) {
            deleteByIds(ids);
        }
    }
}
