package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/** A per-scene counter fed by loaded ads; its running value goes to the callback. */
public interface EcpmReporter {
    int getSceneId();

    void loadAd(AdLoader loader, EcpmCallback callback);

    void requestCount(EcpmCallback callback);

    interface EcpmCallback {
        void onResult(String value);
    }
}
