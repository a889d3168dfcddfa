package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 功能描述:user_agent联网
 */
public class UserAgentNetController extends BaseNetController {

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getUrl(String functionName) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), functionName);
        return url;
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public UserAgentNetController(Context context) {
        super(context);
    }

    /**
     * 提交user_agent到服务端
     *
     * @param listener      请求成功回调
     * @param errorListener 请求失败回调
     */
    public void postUserAgent(Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            String userAgentWeb = Machine.getUserAgentWeb();
            String userAgentHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(userAgentWeb)) {
                object.put(StringDecoder.decode(""), URLEncoder.encode(userAgentWeb));
            }
            if (!TextUtils.isEmpty(userAgentHttp)) {
                object.put(StringDecoder.decode(""), URLEncoder.encode(userAgentHttp));
            }
            requestBuilder().url(url).json(object).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
