/*
 * Fetches remote configuration for an ad position through one lazily created controller.
 * fetchConfig builds a request model holding a token and a single key made from the product id,
 * position id and access value. It serialises the model with fastjson into a JSON body and POSTs
 * it. One response field is parsed into ConfigResult: a result goes to onSuccess, and a missing
 * result or a network error goes to onFail.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 远程配置请求
 */

public final class  SceneConfigController extends BaseNetController {

    /**
     * The holder class is initialised on the first call, so the instance is created lazily and
     * only once, under class initialisation rules.
     */
    public static SceneConfigController getInstance() {
        return InstanceHolder.get();
    }

    private SceneConfigController() {
        super(SceneAdSdk.getApplication());
    }

    @Override
    public String getFunName() {
        return null;
    }

    public final void fetchConfig(String seat, String posId, String access, ResultCallback<ConfigResult> resultCallback) {
        FetchRequest requestModel = new FetchRequest();
        requestModel.token = seat;
        (requestModel.keys = new ArrayList<>())
                .add(StringDecoder.decode("") + SceneAdSdk.getPrdid() + StringDecoder.decode("") + posId + StringDecoder.decode("") + access);

        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
        // An exception while building the body or the request is caught and dropped, and in that
        // case resultCallback is never called.
        try {
            JSONObject json = new JSONObject(JSON.toJSONString(requestModel));

            ((NetRequest) NetRequest.builder(mContext)
                    .url(url)
                    .json(json)
                    .method(Request.Method.POST)
                    .success(response -> {
                        // A missing or unparsable field gives a null result and is reported
                        // through onFail.
                        ConfigResult configResult = JSON.parseObject(response.optString(StringDecoder.decode("")), ConfigResult.class);
                        if (configResult == null) {
                            resultCallback.onFail(StringDecoder.decode(""));
                        } else {
                            resultCallback.onSuccess(configResult);
                        }
                    })
                    .fail(error -> resultCallback.onFail(error.getMessage()))
                    .build())
                    .request();
        } catch (Exception e) {

        }
    }

    public static class InstanceHolder {
        private static final SceneConfigController instance = new SceneConfigController();

        private InstanceHolder() {
        }

        public static SceneConfigController get() {
            return instance;
        }
    }
}
