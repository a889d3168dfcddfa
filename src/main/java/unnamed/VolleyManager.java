/*
 * Creates and caches Volley request queues, each with a disk cache under the app cache directory.
 * getSmallRequestQueue lazily builds a queue with three network threads. Its responses are
 * delivered through SERIAL_EXECUTOR, which runs delivery tasks one at a time on a bounded thread
 * pool. getRequestQueue lazily builds a default queue whose network thread count is derived from
 * the CPU count, and it uses Volley's default main-thread delivery. Both queues are started when
 * created and kept in static fields for the life of the process.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class VolleyManager {
    private static RequestQueue sDefaultQueue;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * For example, 4 CPUs give 5 core threads and at most 9 threads.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int ONE = 1;
    private static RequestQueue sSmallQueue;
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(ONE);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecoder.decode("")
            + mCount.getAndIncrement());
        }
    };
    /**
     * Holds up to 128 waiting tasks; threads above the core size start only when it is full, and
     * beyond that the default policy rejects new tasks.
     */
    private static final BlockingQueue<Runnable> POOL_QUEUE = new LinkedBlockingQueue(128);
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();
    /**
     * Idle threads above the core size end after one second.
     */
    private static final Executor THREAD_POOL = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, POOL_QUEUE, THREAD_FACTORY);
    private static int sSmallQueueSize = 3;

    /**
     * Runs tasks one after another in the order they arrive, although each task may run on a
     * different pool thread.
     */
    public static class SerialExecutor implements Executor {
        public Runnable active;
        public final ArrayDeque<Runnable> tasks = new ArrayDeque();

        private SerialExecutor() {
        }

        /**
         * Hands the next wrapped task to the pool; active becomes null when the deque is empty, so
         * the next execute restarts the chain.
         */
        public synchronized void scheduleNext() {
            Runnable runnable = (Runnable) this.tasks.poll();
            this.active = runnable;
            if (runnable != null) {
                VolleyManager.getThreadPool().execute(this.active);
            }
        }

        @Override
        public synchronized void execute(final Runnable r) {
            // scheduleNext runs in finally, so the chain keeps going even when a task throws.
            this.tasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } finally {
                        SerialExecutor.this.scheduleNext();
                    }
                }
            });
            // A task starts here only when none is running; otherwise the running task's finally
            // picks this one up.
            if (this.active == null) {
                scheduleNext();
            }
        }
    }

    private VolleyManager() {
    }

    public static Executor getThreadPool() {
        return THREAD_POOL;
    }

    public static RequestQueue newRequestQueue(Context context, int workNum) {
        // Uses workNum network threads and serial delivery, so this queue's callbacks run one at a
        // time on pool threads.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), StringDecoder.decode(""))), new BasicNetwork((HttpStack) new HurlStack()), workNum, new ExecutorDelivery(SERIAL_EXECUTOR));
        queue.start();
        return queue;
    }

    /**
     * The method and the inner block both lock VolleyManager.class; the first caller's context
     * picks the cache directory.
     */
    public static synchronized RequestQueue getSmallRequestQueue(Context context) {
        RequestQueue requestQueue;
        synchronized (VolleyManager.class) {
            if (sSmallQueue == null) {
                sSmallQueue = newRequestQueue(context, sSmallQueueSize);
            }
            requestQueue = sSmallQueue;
        }
        return requestQueue;
    }

    /**
     * Same lazy, locked creation as the small queue, but it uses createLimitedQueue.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        RequestQueue requestQueue;
        synchronized (VolleyManager.class) {
            if (sDefaultQueue == null) {
                sDefaultQueue = createLimitedQueue(context);
            }
            requestQueue = sDefaultQueue;
        }
        return requestQueue;
    }

    private static RequestQueue createLimitedQueue(Context context) {
        BasicNetwork network = new BasicNetwork(new HurlStack());
        // Thread count is min(6, max(MAX_POOL_SIZE, 4)), which always falls between 4 and 6: e.g.
        // 1 CPU gives min(6, 4) = 4 and 4 CPUs give min(6, 9) = 6.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), StringDecoder.decode(""))), network, Math.min(6, Math.max(MAX_POOL_SIZE, 4)));
        queue.start();
        return queue;
    }
}
