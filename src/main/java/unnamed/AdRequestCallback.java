package unnamed;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;

/** Receives an ad position's config from the server, or the request's failure. */
public interface AdRequestCallback {
    void onSuccess(PositionConfigBean positionConfigBean);

    void onError(int code, String msg);
}
