package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.tool.network.response.IResponse;

/** Asks the server for an ad position's config (its sources, layers and prices) and parses the reply. */
public class AdConfigRequester {
    private static AdConfigRequester instance;

    private AdConfigRequester() {
    }

    public static synchronized AdConfigRequester getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfigRequester();
        }
        return instance;
    }

    public void requestPositionConfig(String position, String sessionId, AdRequestCallback callback) {
        LogUtils.logi(null, "request position config " + position + " session " + sessionId);
        HttpClient.post(ApiUrls.buildUrl(StringDecoder.decode("")))
                .addParam("position", position)
                .addParam("sessionId", sessionId)
                .execute(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        callback.onSuccess(data.toJavaObject(PositionConfigBean.class));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        callback.onError(parseCode(code), msg);
                    }
                });
    }

    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
