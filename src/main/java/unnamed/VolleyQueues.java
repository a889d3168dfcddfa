/*
 * Builds Volley request queues and keeps two lazily created process-wide ones: a work queue with
 * three network threads and a shared queue with Volley's defaults.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.File;

public class VolleyQueues {



    private VolleyQueues() {

    }
    /**
     * Responses are delivered on AsyncTask's serial executor rather than the main thread, and the
     * queue is started before it is returned, so callers can add requests at once.
     */
    public static RequestQueue newQueue(Context context, int maxPoolSize) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        HttpStack stack = new HurlStack();
        Network network = new BasicNetwork(stack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, maxPoolSize,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        queue.start();
        return queue;
    }

    private static int threadCount = 3;
    private static RequestQueue workQueue;

    /**
     * Synchronized so concurrent first calls create one queue; only the first caller's context is
     * used.
     */
    public static synchronized RequestQueue getWorkQueue(Context context) {
        if (workQueue == null) {
            workQueue = newQueue(context, threadCount);
        }
        return workQueue;
    }

    private static RequestQueue sharedQueue;

    public static synchronized RequestQueue getSharedQueue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context);
        }
        return sharedQueue;
    }
}
