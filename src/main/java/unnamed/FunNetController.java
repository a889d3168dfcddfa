/*
 * Sends JSON requests through the inherited request builder to URLs that getUrl forms from decoded
 * paths, with one method each for POST, GET and PUT. Results reach the caller's Volley success and
 * error listeners. An exception while building or sending is logged and swallowed, so in that case
 * neither listener is called. getFunName returns the decoded name that BaseNetController asks its
 * subclasses for.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class FunNetController extends BaseNetController {
    /**
     * Simple name of the runtime class, so subclasses log under their own name.
     */
    private final String TAG = getClass().getSimpleName();

    public FunNetController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Posts the channel, an optional relation and a data string as one JSON body.
     */
    public void postData(int fromChannel, int relation, String data, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), fromChannel);
            // A relation of zero or below is left out of the body entirely.
            if(relation > 0){
                json.put(StringDecoder.decode(""), relation);
            }
            json.put(StringDecoder.decode(""), data);
            requestBuilder().Url(url).Json(json).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            e.printStackTrace();
        }
    }

    public void getData(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            // The GET request still carries an empty JSON object as its body.
            requestBuilder().Url(url).Json(json).Success(successListener).Fail(errorListener).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the id, target channel and token as a PUT body.
     */
    public void putData(int onlyId, int toChannel, String token, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), onlyId);
            json.put(StringDecoder.decode(""), toChannel);
            json.put(StringDecoder.decode(""), token);
            requestBuilder().Url(url).Json(json).Success(successListener).Fail(errorListener).Method(Request.Method.PUT).build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            e.printStackTrace();
        }
    }
}
