package unnamed;

import androidx.core.util.Consumer;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;

/** Fetches the app's ad config from the server and stores it for AdManager. */
public class AppAdConfigFetcher {
    static final String KEY_AD_CONFIG = "ad_config";
    private static final AppAdConfigFetcher INSTANCE = new AppAdConfigFetcher();

    public static AppAdConfigFetcher getInstance() {
        return INSTANCE;
    }

    /** Tells the callback whether a config arrived. */
    public void fetchConfigs(Consumer<Boolean> callback) {
        HttpClient.post(ApiUrls.buildUrl(StringDecoder.decode(""))).execute(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                MmkvStore.putString(KEY_AD_CONFIG, data.toJSONString());
                callback.accept(true);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.accept(false);
            }
        });
    }
}
