/*
 * Sends JSON requests through the networking base class BaseNetController. Each call builds the
 * target address from a decoded prefix plus the caller's path, attaches an empty JSON object and
 * reports back through the Volley listeners passed in.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONObject;

public class JsonRequestController extends BaseNetController {
    public JsonRequestController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        // Returns a decoded constant and takes no other input.
        return StringDecoder.decode("");
    }

    public void requestJson(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The decoded prefix goes in front of the caller's path, and the inherited getUrl turns
        // the joined string into the final request address.
        url = getUrl(StringDecoder.decode("") + url);

        // The body is always a new empty JSONObject, so the request carries nothing from the
        // caller except the address.
        JSONObject jsonObjRequest = new JSONObject();
        requestBuilder()
                .Url(url).Json(jsonObjRequest).Success(listener).Fail(errorListener)
                .Method(0)
                .build().request();
    }


}
