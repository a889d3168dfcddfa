package unnamed;

import androidx.core.util.Consumer;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;

/** Requests the launch config from the server: its JSON goes to onSuccess, a failure message to onError. */
public class ConfigRequester {
    private static final ConfigRequester INSTANCE = new ConfigRequester();

    public static ConfigRequester getInstance() {
        return INSTANCE;
    }

    public void fetch(Consumer<JSONObject> onSuccess, Consumer<String> onError) {
        HttpClient.post(ApiUrls.buildUrl(StringDecoder.decode(""))).execute(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                onSuccess.accept(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                onError.accept(code + " " + msg);
            }
        });
    }
}
