/*
 * Fetches text by HTTP GET through the shared Volley queue and keeps each response in memory per
 * URL. A stored response is returned instead of a new request when it is younger than the caller's
 * timeout. One instance serves the process, and results and failures are posted to the UI thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CachedStringFetcher {

    /**
     * Response text together with the wall-clock time at which it was stored.
     */
    public static final class CacheEntry {
        public CacheEntry(long timestamp, String value) {
            this.timestamp = timestamp;
            this.value = value;
        }

        public long timestamp;
        public String value;
    }

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static CachedStringFetcher instance;

    private Map<String, CacheEntry> cache = new ConcurrentHashMap<>();

    private Context appContext;

    /**
     * Keeps only the application context, so passing an Activity does not retain it; context must
     * be non-null.
     */
    private CachedStringFetcher (Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static CachedStringFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (CachedStringFetcher.class){
                if (instance == null) {
                    instance = new CachedStringFetcher(context);
                }
            }
        }
        return instance;
    }

    public void fetch(final String url, long timeout,final ResultCallback<String> callback) {
        if (TextUtils.isEmpty(url)) {
            callbackFail(callback, StringDecoder.decrypt(""));
            return;
        }

        CacheEntry cached = cache.get(url);
        // A hit needs an age below timeout and a non-empty value. For example, an entry stored at
        // 1000 ms with timeout 60000 is a hit for a call at 50000 ms (age 49000), while a call at
        // 61000 ms refetches. A timeout of 0 or less never hits.
        if (cached != null && System.currentTimeMillis() - cached.timestamp < timeout && !TextUtils.isEmpty(cached.value)) {
            callbackSuccess(callback, cached.value);
            return;
        }

        RequestQueue requestQueue = VolleyManager.getRequestQueue(appContext);
        // Concurrent calls for the same uncached URL each send their own request.
        requestQueue.add(new Utf8StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callbackSuccess(callback, response);
                // The entry is replaced on every success and never removed; failures leave any
                // older entry in place.
                cache.put(url, new CacheEntry(System.currentTimeMillis(), response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callbackFail(callback, error.getMessage());
            }
        }));
    }

    /**
     * A null callback is ignored.
     */
    private void callbackSuccess(final ResultCallback<String> callback, final String value) {
        if (callback != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(value);
                }
            });
        }
    }

    private void callbackFail(final ResultCallback<String> callback, final String msg) {
        if (callback != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(msg);
                }
            });
        }
    }

}
