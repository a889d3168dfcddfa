/*
 * Polls the power and keyguard services on a background thread every DELAY_MS milliseconds and
 * turns changes in screen and lock state into callbacks on registered listeners. The manager
 * returned by getInstance owns the listener list and the current MonitorThread. Its start, pause,
 * resume and stop methods only change that thread's state field, which the thread's run loop
 * reads. The thread calls back through getInstance() to dispatch, and each dispatch holds the
 * manager's lock while iterating, so listener changes from other threads wait until the callbacks
 * finish.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 屏幕监听者，单例
 */
@SuppressWarnings("unused")
public class ScreenMonitorManager {
    public static final String TAG = "sync." + ScreenMonitorManager.class.getSimpleName();
    /**
     * Guarded by the manager's monitor; addListener keeps it free of duplicates as judged by
     * equals.
     */
    public final List<ScreenListener> listeners = new ArrayList<>(4);
    /**
     * Replaced by startMonitor only when absent or no longer alive, since a Java Thread can be
     * started only once.
     */
    public MonitorThread monitor;
    /**
     * 轮询间隔
     */
    public static final int DELAY_MS = 150;

    public interface ScreenListener {
        /**
         * 屏幕熄灭
         */
        void onScreenOff();

        /**
         * 屏幕点亮
         */
        void onScreenOn();

        /**
         * 屏幕解锁
         */
        void onUserPresent();
    }

    public static ScreenMonitorManager sInstance = null;

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls all receive the
     * same object.
     */
    public static ScreenMonitorManager getInstance() {
        synchronized (ScreenMonitorManager.class) {
            synchronized (ScreenMonitorManager.class) {
                synchronized (ScreenMonitorManager.class) {
                    if (sInstance == null) {
                        sInstance = new ScreenMonitorManager();
                    }
                    return sInstance;
                }
            }
        }
    }


    /**
     * Has an effect only when the thread is paused; it then wakes the thread's wait loop.
     */
    public synchronized void resumeMonitor() {
        if (monitor != null) monitor.resumeRunning();
    }


    public synchronized void addListener(ScreenListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


    public synchronized void removeListener(ScreenListener listener) {
        listeners.remove(listener);
    }

    /**
     * Removes only the first listener for which the predicate returns true; any later matches stay
     * registered.
     */
    public synchronized void removeListenerIf(Function1<ScreenListener, Boolean> predicate) {
        ScreenListener found = null;
        for (ScreenListener listener : listeners) {
            if (predicate.invoke(listener)) {
                found = listener;
                break;
            }
        }
        if (found != null) {
            removeListener(found);
        }
    }

    /**
     * A missing or dead thread is replaced by a new one; begin() returns early if the thread is
     * already running, so repeated calls do not start it twice.
     */
    public synchronized void startMonitor() {
        if (monitor == null || (!monitor.isAlive())) {
            monitor = new MonitorThread();
        }
        monitor.begin();
    }


    /**
     * Only sets the state; the thread leaves its loop the next time it checks that state.
     */
    public synchronized void stopMonitor() {
        if (monitor != null) monitor.requestStop();
    }


    /**
     * Only a running thread is paused; its loop then blocks in wait() until resumeMonitor is
     * called.
     */
    public synchronized void pauseMonitor() {
        if (monitor != null) monitor.pause();
    }


    /**
     * All three dispatchers are called from MonitorThread, so listener callbacks run on that
     * thread while the manager's lock is held.
     */
    public void dispatchUserPresent() {
        synchronized (this) {
            for (ScreenListener listener : listeners) {
                listener.onUserPresent();
            }
        }
    }


    public void dispatchScreenOn() {
        synchronized (this) {
            // 后缀s表示有监听者，f表示没有监听者
            SceneKeeper.pushEvent(listeners.size() > 0 ? "scron4s" : "scron4f");
            for (ScreenListener listener : listeners) {
                listener.onScreenOn();
            }
        }
    }

    public void dispatchScreenOff() {
        synchronized (this) {
            // 后缀s表示有监听者，f表示没有监听者
            SceneKeeper.pushEvent(listeners.size() > 0 ? "scroff4s" : "scroff4f");
            for (ScreenListener listener : listeners) {
                listener.onScreenOff();
            }
        }
    }


    //--------------------------------------------------------------------------------
    // 线程
    //--------------------------------------------------------------------------------

    public static class MonitorThread extends Thread {
        /**
         * A new thread starts as STATE_STOPPED, so begin() is the only way into STATE_RUNNING;
         * resumeRunning only leaves STATE_PAUSED.
         */
        public static final int STATE_STOPPED = 3;

        /**
         * 上次的锁屏状态
         */
        public boolean keyguardLocked;

        /**
         * 上次的亮屏状态
         */
        public boolean screenOn;

        /**
         * 当前的线程状态
         */
        public volatile int state = STATE_STOPPED;

        public final static int STATE_PAUSED = 2;

        public final static int STATE_RUNNING = 1;

        public PowerManager powerManager;
        public KeyguardManager keyguardManager;

        /**
         * Both service handles are fetched once, when the thread is constructed, so
         * KeepAliveContextHolder must already hold a context at that point.
         */
        public MonitorThread() {
            powerManager = (PowerManager) KeepAliveContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
            keyguardManager = (KeyguardManager) KeepAliveContextHolder.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        }

        /**
         * 是否处于锁屏状态
         *
         */
        private boolean isKeyguardLocked() {
            //noinspection ConstantConditions
            try {
                // Any failure reads as unlocked.
                return keyguardManager.isKeyguardLocked();
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * 屏幕是否为点亮状态
         *
         */
        private boolean isScreenOn() {
            //noinspection ConstantConditions
            try {
                return powerManager.isScreenOn();
            } catch (Exception e) {
                // Any failure reads as screen on.
                return true;
            }
        }

        public synchronized void requestStop() {
            if (state != STATE_STOPPED) {
                state = STATE_STOPPED;
            }
        }


        public synchronized void pause() {
            if (state == STATE_RUNNING) {
                state = STATE_PAUSED;
            }
        }


        public synchronized void resumeRunning() {
            if (state == STATE_PAUSED) {
                state = STATE_RUNNING;
                this.notify();
            }
        }


        /**
         * Moves the thread to RUNNING and starts it; returns at once if it is already running.
         */
        public synchronized void begin() {
            if (state == STATE_RUNNING) return;
            state = STATE_RUNNING;
            this.start();
            this.notify();
        }

        @Override
        public void run() {


            // Baseline readings are taken before the loop, so the first pass reports only changes
            // after the thread starts, not the initial state.
            screenOn = isScreenOn();
            keyguardLocked = isKeyguardLocked();

            while (state != STATE_STOPPED) {
                // 暂停
                while (state == STATE_PAUSED) {
                    // wait() must be called while holding this thread's monitor, which
                    // resumeRunning() notifies. The enclosing while loop re-checks the state, so a
                    // spurious wakeup goes back to waiting.
                    synchronized (this) {
                        try {
                            this.wait();
                        } catch (Exception ignored) {
                        }
                    }
                }

                // Screen changes take priority. If the screen lights and the device unlocks within
                // one interval, the first pass sends only onScreenOn and leaves keyguardLocked
                // unchanged. The next pass then sees the lock change and sends onUserPresent.
                boolean cScreenOn = isScreenOn();
                boolean cKeyguardLocked = isKeyguardLocked();

                //从熄屏（亮屏） -> 亮屏（熄屏）
                if (screenOn != cScreenOn) {
                    screenOn = cScreenOn;
                    if (cScreenOn) {
                        getInstance().dispatchScreenOn();
                    } else {
                        getInstance().dispatchScreenOff();
                    }
                } else {
                    if (keyguardLocked != cKeyguardLocked) {
                        keyguardLocked = cKeyguardLocked;
                        // Sent on any change in lock state while the screen state is unchanged,
                        // including locking with the screen still on.
                        getInstance().dispatchUserPresent();
                    }
                }
                try {
                    // 仅在运行状态下等待下一次轮询
                    if (state == STATE_RUNNING) {
                        Thread.sleep(DELAY_MS);
                    }
                } catch (InterruptedException ex) {
                    // An interrupt only cuts the current sleep short; the loop continues as long
                    // as the state is not stopped.
                    ex.printStackTrace();
                }
            }
        }
    }

}
