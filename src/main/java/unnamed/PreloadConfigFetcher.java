package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;
import com.obraren.tool.network.response.IResponse;

/** Requests the config of the apps to download ahead of time. */
public class PreloadConfigFetcher {
    private static final PreloadConfigFetcher INSTANCE = new PreloadConfigFetcher();

    public static PreloadConfigFetcher getInstance() {
        return INSTANCE;
    }

    public void requestPreloadConfig(Context context, ResultCallback<PreloadConfig> callback) {
        HttpClient.post(ApiUrls.buildUrl(StringDecoder.decode(""))).execute(new IResponse<PreloadConfig>() {
            @Override
            public void onSuccess(PreloadConfig config) {
                callback.onSuccess(config);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFail(code + " " + msg);
            }
        });
    }
}
