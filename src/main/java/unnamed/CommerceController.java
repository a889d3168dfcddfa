/*
 * Sends requests to a commerce endpoint through the base controller's request builder. Both public
 * methods target the same host and differ only in HTTP method. Results and failures go straight to
 * the caller's Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONObject;

public class CommerceController extends BaseNetController {
    private final String funName = StringDecoder.decode("");

    public CommerceController(Context context) {
        super(context);
    }

    public void getCommerceData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The host comes from getHostCommerceNew with a fixed path argument; this method adds no
        // query or body.
        String host = getHostCommerceNew(StringDecoder.decode(""));
        requestBuilder()
                .Url(host)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.GET)
                .build().request();
    }

    public void postCommerceData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String host = getHostCommerceNew(StringDecoder.decode(""));
        requestBuilder()
                .Url(host)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }
}
