package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class HeaderJsonRequest extends BaseJsonRequest {
    public HeaderJsonRequest(int method, String url, JSONObject requestObject, String requestTag,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestObject, requestTag, listener, errorListener);
    }

    public HeaderJsonRequest(int method, String url, JSONObject requestObject, String requestTag,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int requestTimes) {
        super(method, url, requestObject, requestTag, listener, errorListener, requestTimes);
    }

    @Override
    public byte[] getBody() {
        byte[] body = super.getBody();

        return SdkFileUtils.encode(body);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));


        return headers;
    }
}
