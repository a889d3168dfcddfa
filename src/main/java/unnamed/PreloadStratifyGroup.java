package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/** Priority layer of a worker that preloads: its winner goes to the cache pool for a later worker of the position. */
public class PreloadStratifyGroup extends Processor {
    public PreloadStratifyGroup(StratifyGroupConfig source) {
        super(source);
    }

    @Override
    public void notifyLoaded(AdLoader loader) {
        unlinkLoader(loader, false);
        putLoaderToPool(sourceName, loader);
        super.notifyLoaded(loader);
    }
}
