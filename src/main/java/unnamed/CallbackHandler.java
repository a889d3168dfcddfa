/*
 * Wraps an Android Handler so that its message Callback and posted Runnables are reached from the
 * queue only through weak references. Each posted Runnable gets a TaskNode linked right after the
 * sentinel mHead, and the Handler receives that node's WeakRunnable. The list is guarded by one
 * shared lock and keeps the Runnable reachable until it runs or is removed. Messages skip the list
 * and go straight to InnerHandler, which forwards them to the weakly held Callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 通过弱引用持有Callback与Runnable的Handler封装
 */
public class CallbackHandler {

    /**
     * List node whose strong reference to runnable keeps a task alive while the node is linked;
     * all nodes of one CallbackHandler share one lock.
     */
    public static class TaskNode {

        @Nullable
        public TaskNode next;
        @Nullable
        public TaskNode prev;

        @NonNull
        public final WeakRunnable runner;

        @NonNull
        public Lock lock;

        @NonNull
        public final Runnable runnable;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            runner = new WeakRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Splices node in directly after this one, so inserting at the head puts the newest task
         * first: with head -> A, insertAfter(B) gives head -> B -> A.
         */
        public void insertAfter(@NonNull TaskNode node) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Unlinks this node by joining its neighbours and clearing its own links, then returns its
         * wrapper so the caller can take it off the Handler; on an already unlinked node nothing
         * changes.
         */
        public WeakRunnable remove() {
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return runner;
        }

        @Nullable
        public WeakRunnable removeRunnable(Runnable runnable) {
            lock.lock();
            try {
                for (TaskNode node = next; node != null; node = node.next) {
                    if (node.runnable == runnable) {
                        return node.remove();
                    }
                }
            } finally {
                lock.unlock();
            }
            return null;
        }
    }

    /**
     * 运行时先将对应的TaskNode从链表中移除，再执行原始Runnable
     */
    public static class WeakRunnable implements Runnable {

        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<TaskNode> nodeRef;

        public WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // Either reference may already be cleared; each is checked on its own, so a live
            // Runnable still runs even when its node is gone.
            Runnable runnable = runnableRef.get();
            TaskNode node = nodeRef.get();
            if (node != null) {
                node.remove();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private Lock mLock = new ReentrantLock();

    /**
     * Sentinel head that carries no task; searches start at the node after it.
     */
    @VisibleForTesting
    public final TaskNode mHead = new TaskNode(mLock, null);

    /**
     * Links the node before returning its wrapper, so the strong reference exists before the
     * Handler can run the task. A null Runnable throws NullPointerException.
     */
    private WeakRunnable wrap(@NonNull Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        TaskNode node = new TaskNode(mLock, runnable);
        mHead.insertAfter(node);
        return node.runner;
    }

    /**
     * Loops because the same Runnable may have been posted several times, each time under its own
     * node and wrapper; each pass unlinks one node and removes that wrapper from the Handler,
     * stopping when removeRunnable returns null.
     */
    public final void removeCallbacks(Runnable r) {
        WeakRunnable runnable;
        while ((runnable = mHead.removeRunnable(r)) != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    public final Looper getLooper() {
        return mHandler.getLooper();
    }

    public final boolean hasMessages(int what) {
        return mHandler.hasMessages(what);
    }

    public final boolean hasMessages(int what, Object object) {
        return mHandler.hasMessages(what, object);
    }

    public final boolean post(@NonNull Runnable r) {
        return mHandler.post(wrap(r));
    }

    /**
     * The long goes to Handler.postAtTime, which treats it as an absolute uptime in milliseconds
     * rather than a delay.
     */
    public final boolean postAtTime(@NonNull Runnable r, long delayMillis) {
        return mHandler.postAtTime(wrap(r), delayMillis);
    }

    public final boolean postAtFrontOfQueue(Runnable r) {
        return mHandler.postAtFrontOfQueue(wrap(r));
    }

    public final boolean postAtTimeWithToken(Runnable r, Object token, long delayMillis) {
        return mHandler.postAtTime(wrap(r), token, delayMillis);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(wrap(r), delayMillis);
    }

    public final void removeCallbacksWithToken(Runnable r, Object token) {
        WeakRunnable runnable;
        while ((runnable = mHead.removeRunnable(r)) != null) {
            mHandler.removeCallbacks(runnable, token);
        }
    }

    public final void removeCallbacksAndMessages(Object token) {
        mHandler.removeCallbacksAndMessages(token);
    }

    public final void removeMessages(int what) {
        mHandler.removeMessages(what);
    }

    public final boolean sendEmptyMessage(int what) {
        return mHandler.sendEmptyMessage(what);
    }

    public final void removeMessagesWithToken(int what, Object object) {
        mHandler.removeMessages(what, object);
    }

    public final boolean sendEmptyMessageAtTime(int what, long delayMillis) {
        return mHandler.sendEmptyMessageAtTime(what, delayMillis);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return mHandler.sendMessageAtFrontOfQueue(msg);
    }

    public final boolean sendMessage(Message msg) {
        return mHandler.sendMessage(msg);
    }

    public boolean sendMessageAtTime(Message msg, long delayMillis) {
        return mHandler.sendMessageAtTime(msg, delayMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return mHandler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Strong reference that keeps the callback reachable for as long as this object is, since
     * InnerHandler only holds it weakly.
     */
    private final Handler.Callback mCallback;
    private final InnerHandler mHandler;

    public static class InnerHandler extends Handler {

        private final WeakReference<Callback> callbackRef;

        public InnerHandler() {
            callbackRef = null;
        }


        public InnerHandler(WeakReference<Callback> callbackReference) {
            this.callbackRef = callbackReference;
        }

        public InnerHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        public InnerHandler(Looper looper, WeakReference<Callback> callbackReference) {
            super(looper);
            this.callbackRef = callbackReference;
        }

        /**
         * Drops the message when no callback reference was given or the callback has been
         * collected; otherwise forwards it unchanged.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) {
                return;
            }
            Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }

    /**
     * Without a Looper argument the Handler binds to the calling thread's Looper, so this
     * constructor must run on a thread that has one.
     */
    public CallbackHandler() {
        mCallback = null;
        mHandler = new InnerHandler();
    }

    public CallbackHandler(@Nullable Handler.Callback callback) {
        mCallback = callback;
        mHandler = new InnerHandler(new WeakReference<>(callback));
    }

    public CallbackHandler(@NonNull Looper looper) {
        mCallback = null;
        mHandler = new InnerHandler(looper);
    }

    public CallbackHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        mCallback = callback;
        mHandler = new InnerHandler(looper, new WeakReference<>(callback));
    }
}
