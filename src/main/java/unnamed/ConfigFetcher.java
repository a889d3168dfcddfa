/*
 * Lazily created singleton that fetches configuration data with a GET request to the base host
 * plus a fixed path. The JSON response is converted into a ConfigData object and handed to
 * CallbackDispatcher as a success. A network error passes its message on as a failure instead.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.installReminder.data.ConfigData;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONObject;

public class ConfigFetcher {
    private static final String configPath = StringDecoder.decode("");
    private final Context appContext;

    /**
     * Keeps only the application context, so the singleton does not hold on to an activity passed
     * in by the first caller.
     */
    private ConfigFetcher(Context context) {
        appContext = context.getApplicationContext();
    }

    private static volatile ConfigFetcher inst = null;

    /**
     * Double-checked locking on the volatile field creates a single instance; the context passed
     * on later calls is ignored.
     */
    public static ConfigFetcher getInstance(Context context) {
        if (inst == null) {
            synchronized (ConfigFetcher.class) {
                if (inst == null) {
                    inst = new ConfigFetcher(context);
                }
            }
        }
        return inst;
    }

    public void fetchConfig(final ResultCallback<ConfigData> callback) {
        String url = NetSeverUtils.getBaseHost() + configPath;
        NetRequest.requestBuilder(appContext).Url(url).Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response is turned back into a string so fastjson can map it onto
                // ConfigData.
                ConfigData configData = JSON.parseObject(response.toString(), ConfigData.class);
                CallbackDispatcher.dispatchSuccess(callback, configData);
            }
        }).Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CallbackDispatcher.dispatchFailure(callback, error.getMessage());
            }
        }).Method(Request.Method.GET).build().request();
    }

}
