package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.tool.network.response.IResponse;

/** Asks the maker's bidding server for a server-to-server bid on one ad unit. */
public class AdRequestController {
    private static final AdRequestController INSTANCE = new AdRequestController();

    public static AdRequestController getInstance2() {
        return INSTANCE;
    }

    public void requestAd(String appId, AdWorkerParams params, AdSourceType adSourceType, String positionId,
                          String buyerUid, ResultCallback<AdResponse> callback) {
        LogUtils.logi(null, "bid request " + appId + " " + positionId + " " + adSourceType);
        HttpClient.post(ApiUrls.buildUrl(StringDecoder.decode("")))
                .addParam("appId", appId)
                .addParam("positionId", positionId)
                .addParam("adType", adSourceType)
                .addParam("buyerUid", buyerUid)
                .execute(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        callback.onSuccess(data.toJavaObject(AdResponse.class));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        callback.onFail(code + " " + msg);
                    }
                });
    }
}
