package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/** Builds a Volley GET request whose reply is a string, and sends it on the SDK's request queue. */
public class StringRequestBuilder {
    private static RequestQueue queue;
    private final Context context;
    private String url;
    private Response.Listener<String> success;
    private Response.ErrorListener fail;

    private StringRequestBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StringRequestBuilder with(Context context) {
        return new StringRequestBuilder(context);
    }

    public StringRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public StringRequestBuilder success(Response.Listener<String> success) {
        this.success = success;
        return this;
    }

    public StringRequestBuilder fail(Response.ErrorListener fail) {
        this.fail = fail;
        return this;
    }

    public StringRequestBuilder build() {
        return this;
    }

    public void request() {
        synchronized (StringRequestBuilder.class) {
            if (queue == null) {
                queue = Volley.newRequestQueue(context);
            }
        }
        queue.add(new StringRequest(url, success, fail));
    }
}
