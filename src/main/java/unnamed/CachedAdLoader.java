package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/** A loader in the cache pool; the pool keeps the highest ECPM first. */
public class CachedAdLoader implements Comparable<CachedAdLoader> {
    public final AdLoader adLoader;

    private CachedAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    public static CachedAdLoader create(AdLoader loader) {
        return new CachedAdLoader(loader);
    }

    public boolean isExpired() {
        return adLoader.isExpired();
    }

    @Override
    public int compareTo(CachedAdLoader other) {
        if (adLoader == other.adLoader) {
            return 0;
        }
        int byEcpm = Double.compare(other.adLoader.getEcpm(), adLoader.getEcpm());
        return byEcpm != 0 ? byEcpm
                : Integer.compare(System.identityHashCode(adLoader), System.identityHashCode(other.adLoader));
    }

    @Override
    public String toString() {
        return adLoader.toString();
    }
}
