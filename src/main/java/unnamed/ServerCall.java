package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import org.json.JSONObject;

import java.io.File;

/** Posts a JSON body to one of the app's servers on a shared Volley queue. */
public class ServerCall {
    private static RequestQueue queue;

    public static synchronized void post(Context context, String url, JSONObject body,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (queue == null) {
            queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "server_calls")), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        queue.add(new JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener));
    }
}
