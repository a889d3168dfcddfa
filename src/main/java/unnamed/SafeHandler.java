/*
 * Wraps an android.os.Handler so that queued work doesn't keep its owners alive. Posted Runnables
 * are queued as WeakRunnable wrappers that hold the Runnable only weakly; the strong reference
 * lives in a doubly linked list of RunnableNode hanging off a sentinel, so a Runnable stays
 * reachable only while this SafeHandler is. Messages go to a Handler.Callback that the inner
 * handler also holds weakly, while this object holds it strongly. When a wrapper runs, it unlinks
 * its node first; removeCallbacks looks nodes up by the caller's Runnable to find the queued
 * wrappers. All list edits take one shared ReentrantLock.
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
 * 避免内存泄露的Handler。
 */
public class SafeHandler {

    /**
     * One lock shared by the sentinel and every node, so that all list edits are serialised. It
     * must be reentrant, because findWrapper calls detach while it already holds the lock.
     */
    private Lock lock = new ReentrantLock();

    /**
     * List head that holds no runnable; its next always points at the most recently posted node.
     */
    @VisibleForTesting
    private final RunnableNode sentinel = new RunnableNode(lock, null);

    /**
     * The only real Handler. Its queue sees WeakRunnable wrappers, never the caller's Runnable
     * objects.
     */
    private final WeakCallbackHandler handler;

    /**
     * Strong reference that keeps the callback alive for as long as this SafeHandler is, since the
     * handler's reference alone wouldn't stop collection.
     */
    private final Handler.Callback callback;

    /**
     * handler只持有callback的弱引用，callback由SafeHandler实例强引用。
     *
     * @param callback handler以弱引用持有的callback
     */
    public SafeHandler(@Nullable Handler.Callback callback) {
        this.callback = callback;
        //这里new出来的WeakCallbackHandler，callback被强引用，handler持有callback的弱引用
        this.handler = new WeakCallbackHandler(new WeakReference<>(callback));
    }

    /**
     * 创建一个SafeHandler实例.
     * <p>
     * 这个SafeHandler实例没有关联callback。
     */
    public SafeHandler() {
        this.callback = null;
        // No callback, so handleMessage drops every message. The no-arg Handler constructor binds
        // to the calling thread's Looper.
        this.handler = new WeakCallbackHandler();
    }

    /**
     * 将runnable包装起来避免造成内存泄露并且让它们本身能够被GC回收.
     *
     * @param runnable 需要被封装的runnable
     * @return 包装后的runnable
     */
    private WeakRunnable wrapRunnable(@NonNull Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        // The node is linked in before its wrapper is returned for queueing, so the path sentinel
        // to node to runnable already exists when the handler receives the wrapper.
        final RunnableNode wrapper = new RunnableNode(lock, runnable);
        sentinel.insert(wrapper);
        return wrapper.wrapper;
    }

    /**
     * {@link Handler#removeCallbacks(Runnable)}
     */
    public final void removeCallbacks(Runnable runnable) {
        WeakRunnable wrapper;
        // findWrapper detaches each node it returns, so every pass moves on to the next match. A
        // runnable posted twice has two nodes, and both wrappers are removed before the loop ends
        // on null.
        while ((wrapper = sentinel.findWrapper(runnable)) != null) {
            handler.removeCallbacks(wrapper);
        }
    }

    /**
     * {@link Handler#getLooper()}
     */
    public final Looper getLooper() {
        return handler.getLooper();
    }

    /**
     * {@link Handler#hasMessages(int)}
     */
    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    /**
     * {@link Handler#hasMessages(int, Object)}
     */
    public final boolean hasMessages(int what, Object object) {
        return handler.hasMessages(what, object);
    }

    /**
     * {@link Handler#post(Runnable)}
     */
    public final boolean post(@NonNull Runnable runnable) {
        return handler.post(wrapRunnable(runnable));
    }

    /**
     * {@link Handler#postAtTime(Runnable, long)}
     */
    public final boolean postAtTime(@NonNull Runnable runnable, //NOSONAR
                                    long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(runnable), uptimeMillis);
    }

    /**
     * {@link Handler#postAtFrontOfQueue(Runnable)}
     */
    public final boolean postAtFrontOfQueue(Runnable runnable) {
        return handler.postAtFrontOfQueue(wrapRunnable(runnable));
    }

    /**
     * {@link Handler#postAtTime(Runnable, Object, long)}
     */
    public final boolean postAtTime(Runnable runnable, Object token, long uptimeMillis) { //NOSONAR
        return handler.postAtTime(wrapRunnable(runnable), token, uptimeMillis);
    }

    /**
     * {@link Handler#postDelayed(Runnable, long)}
     */
    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(wrapRunnable(runnable), delayMillis);
    }

    /**
     * {@link Handler#removeCallbacks(Runnable, Object)}
     */
    public final void removeCallbacks(Runnable runnable, Object token) {
        WeakRunnable wrapper;
        // Same loop as removeCallbacks(Runnable): every node for runnable is detached, and the
        // handler is given each wrapper together with token.
        while ((wrapper = sentinel.findWrapper(runnable)) != null) {
            handler.removeCallbacks(wrapper, token);
        }
    }

    /**
     * {@link Handler#removeCallbacksAndMessages(Object)}
     */
    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    /**
     * {@link Handler#removeMessages(int)}
     */
    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * {@link Handler#sendEmptyMessage(int)}
     */
    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    /**
     * {@link Handler#removeMessages(int, Object)}
     */
    public final void removeMessages(int what, Object object) {
        handler.removeMessages(what, object);
    }

    /**
     * {@link Handler#sendEmptyMessageAtTime(int, long)}
     */
    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) { //NOSONAR
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    /**
     * {@link Handler#sendEmptyMessageDelayed(int, long)}
     */
    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * {@link Handler#sendMessageAtFrontOfQueue(Message)}
     */
    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * {@link Handler#sendMessage(Message)}
     */
    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    /**
     * {@link Handler#sendMessageAtTime(Message, long)}
     */
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) { //NOSONAR
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    /**
     * {@link Handler#sendMessageDelayed(Message, long)}
     */
    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * 初始化SafeHandler实例并且关联给定的looper。
     *
     * @param looper  looper
     * @param callback handler以弱引用持有的callback
     */
    public SafeHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        this.callback = callback;
        this.handler = new WeakCallbackHandler(looper, new WeakReference<>(callback));
    }

    /**
     * 初始化SafeHandler实例并且关联给定的looper。
     * <p>
     * 这个SafeHandler实例没有关联callback。
     *
     * @param looper  looper
     */
    public SafeHandler(@NonNull Looper looper) {
        this.callback = null;
        this.handler = new WeakCallbackHandler(looper);
    }

    /**
     * Handler that forwards messages to a callback it holds only weakly, so a queued Message
     * doesn't keep the callback's owner alive.
     */
    public static class WeakCallbackHandler extends Handler {
        private final WeakReference<Callback> callbackRef;

        public WeakCallbackHandler(WeakReference<Callback> callbackRef) {
            this.callbackRef = callbackRef;
        }

        public WeakCallbackHandler() {
            this.callbackRef = null;
        }

        public WeakCallbackHandler(Looper looper, WeakReference<Callback> callbackRef) {
            super(looper);
            this.callbackRef = callbackRef;
        }

        public WeakCallbackHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            // Null when the handler was built without a callback; messages are then ignored.
            if (callbackRef == null) {
                return;
            }
            // get() returns null once the callback has been collected, which can happen after the
            // owning SafeHandler is gone; the message is then dropped.
            Handler.Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(message);

        }
    }

    /**
     * The object actually placed in the Handler queue. It holds both the caller's Runnable and its
     * list node weakly, so the queue alone keeps neither of them alive.
     */
    public static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<RunnableNode> nodeRef;

        public WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // The Runnable is copied into a local before the node is detached. That strong local
            // keeps it alive after the list stops referencing it.
            final Runnable runnable = runnableRef.get();
            final RunnableNode node = nodeRef.get();

            // Unlinking before running keeps the list from growing with work that has already run.
            // A null node means the node was already collected, and detaching an already unlinked
            // node changes nothing.
            if (node != null) {
                node.detach();
            }

            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * List entry that strongly holds one posted Runnable and the wrapper queued for it. previous
     * and next are changed only while lock is held.
     */
    public static class RunnableNode {

        @NonNull
        public final Runnable runnable;

        @Nullable
        public RunnableNode next;
        @Nullable
        public RunnableNode previous;

        @NonNull
        public Lock lock;

        @NonNull
        public final WeakRunnable wrapper;

        public RunnableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The wrapper points back at this node only weakly, so a queued wrapper doesn't keep
            // the node reachable.
            wrapper = new WeakRunnable(new WeakReference<Runnable>(runnable), new WeakReference<>(this));
        }

        /**
         * Links the new node directly after this one. For example, with S<->A, calling S.insert(B)
         * sets A.previous=B, B.next=A, S.next=B and B.previous=S, giving S<->B<->A.
         */
        public void insert(@NonNull RunnableNode wrapper) {
            lock.lock();
            try {
                if (next != null) {
                    next.previous = wrapper;
                }
                wrapper.next = next;
                next = wrapper;
                wrapper.previous = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Unlinks this node and returns its wrapper. For example, with S<->B<->A, B.detach() sets
         * S.next=A and A.previous=S, then clears both of B's links. On a node that is already
         * unlinked, nothing changes.
         */
        public WeakRunnable detach() {
            lock.lock();
            try {
                if (previous != null) {
                    previous.next = next;
                }

                if (next != null) {
                    next.previous = previous;
                }

                previous = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return wrapper;
        }

        /**
         * Walks the list from the node after this one, comparing by identity (==) rather than
         * equals. It detaches and returns the wrapper of the first match, which is the most
         * recently posted one, and returns null when nothing matches. The lock is held for the
         * whole walk.
         */
        @Nullable
        public WeakRunnable findWrapper(Runnable runnable) {
            lock.lock();
            try {
                RunnableNode node = next;
                while (node != null) {
                    if (node.runnable == runnable) {
                        return node.detach();
                    }
                    node = node.next;
                }

                return null;
            } finally {
                lock.unlock();
            }
        }
    }

}
