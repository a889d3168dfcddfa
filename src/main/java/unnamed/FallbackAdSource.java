package unnamed;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

/** A source with no network SDK behind it. */
public abstract class FallbackAdSource extends AdSource {
    public FallbackAdSource(String sourceType) {
        super(sourceType);
    }
}
