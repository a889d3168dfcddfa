package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommerceNetController extends BaseNetController {
    private final String logTag = StringDecoder.decode("");
    public CommerceNetController(Context activity) {
        super(activity);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public void postCommerceRequest(int methodId, String methodName, String methodCn, String funModuleName, String params, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), methodId);
            object.put(StringDecoder.decode(""), methodName);
            object.put(StringDecoder.decode(""), methodCn);
            object.put(StringDecoder.decode(""), funModuleName);
            object.put(StringDecoder.decode(""), params);

            requestBuilder()
                    .Url(url)
                    .Json(object)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (JSONException e) {
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
    }

    public void postRequest(@NonNull JSONObject body, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""), StringDecoder.decode(""));
        requestBuilder()
                .Url(url)
                .Json(body)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
