/*
 * Detects screen-off, screen-on and unlock (user present) both from a registered system broadcast
 * receiver and by polling on a main-looper handler every pollIntervalMs. Each poll compares the
 * current interactive and keyguard state with the last stored values and posts a state message for
 * each change. The handler passes that message to every registered listener and receiver, using
 * three flags to suppress repeats. One shared instance comes from getInstance. The first
 * addListener starts the receiver and the poll loop, and removing the last listener stops both.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.main.ScreenBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

public class PollingScreenStateMonitor {
    
    /**
     * Counts polls and is reset to 0 once it reaches 100.
     */
    public long pollCount = 0;
    
    public KeyguardManager keyguardManager;
    /**
     * Dispatch gates used by the handler: a screen-off event is sent when isOnEnabled is false or
     * either of the other two is true; a screen-on event only when isOffEnabled is false; a
     * user-present event only when isUserPresentPending is false.
     */
    private boolean isOnEnabled;
    private boolean isOffEnabled;
    private boolean isUserPresentPending;
    
    /**
     * isUnlocked holds the last seen "keyguard not locked" value, and isAllowed holds the last
     * seen screen-interactive value; each poll compares against both.
     */
    public boolean isUnlocked;
    public boolean isAllowed;

    /**
     * A poll compares states only if at least half of this has passed since the previous poll,
     * e.g. 250 ms for 500.
     */
    public int pollIntervalMs = 500;

    public long lastPollTime;

    /**
     * These timestamps are refreshed at most once per 300000 ms through isExpired and are only
     * ever written.
     */
    private long lastDispatchTime = 0;
    private long lastStateCheckTime = 0;
    private long lastListenerCheckTime = 0;
    private long lastReceiverCheckTime = 0;
    private long lastScreenCheckTime = 0;
    private long lastPollTime2 = 0;


    private boolean isFeatureEnabled(Context context) {
        // Only a result equal to Boolean.TRUE counts as interactive; anything else is treated as
        // screen off.
        return CommonUtils.INSTANCE.isScreenInteractive(context) == Boolean.TRUE;
    }
    
    private PollingScreenStateMonitor(Context context) {
        this.context = context;
        try {
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            isUnlocked = !keyguardManager.isKeyguardLocked();
        } catch (Exception ignore) {
            isUnlocked = true;
        }
        isAllowed = isFeatureEnabled(context);
        // Initial gates by state: screen off gives false/false/false, so both an off and an on
        // event can fire. Screen on and unlocked gives true/true/true, so only an off event can
        // fire. Screen on and locked gives true/true/false, so an off or a user-present event can
        // fire.
        if (!isAllowed) {
            isOnEnabled = false;
            isOffEnabled = false;
            isUserPresentPending = false;
        } else if (isUnlocked) {
            isOnEnabled = true;
            isOffEnabled = true;
            isUserPresentPending = true;
        } else {
            isOnEnabled = true;
            isOffEnabled = true;
            isUserPresentPending = false;
        }
        // Seeds the time that the first poll's half-interval check measures from.
        lastPollTime = System.currentTimeMillis();
    }
    
    public interface ScreenStateListener {
        void onScreenOn();
        void onScreenOff();
        void onUserPresent();
    }


    @SuppressLint("StaticFieldLeak")
    private static PollingScreenStateMonitor instance;
    public Context context;
    
    private final List<ScreenStateListener> listeners = new ArrayList<>(4);
    private final List<BroadcastReceiver> receivers = new ArrayList<>(4);

    /**
     * Built on first call from KeepAliveContextHolder's context; later calls return that same
     * object.
     */
    public static PollingScreenStateMonitor getInstance() {
        if (instance == null) {
            instance = new PollingScreenStateMonitor(KeepAliveContextHolder.getContext());
        }
        return instance;
    }

    public static final String EVENT_SCREEN_CHECK_PLAY_FINISH = "ev_scrmnt_chk_plfnsh";
    public static final String EVENT_SCREEN_HANDLE_MSG = "ev_scrmnt_hdlmsg";
    public static final String EVENT_SCREEN_CHECK_PLAY_EXP = "ev_scrmnt_chk_plexp";
    public static final String EVENT_SCREEN_CHECK_PLAY_NOT_EXP = "ev_scrmnt_chk_plnexp";
    public static final String EVENT_SCREEN_INVOKE = "ev_scrmnt_inv";
    public static final String EVENT_SCREEN_RECEIVE2 = "ev_scrmnt_rcv2";
    public static final String EVENT_SCREEN_DELIVER = "ev_scrmnt_dlv";
    public static final String EVENT_SCREEN_INIT = "ev_scrmnt_init";
    public static final String EVENT_SCREEN_INIT_FAIL = "ev_scrmnt_init_fail";

    public static final String EVENT_SCREEN_INIT2 = "ev_scrmnt_init2";
    public static final String EVENT_SCREEN_DETECT = "ev_scrmnt_dtct";
    public static final String EVENT_SCREEN_DETECT2 = "ev_scrmnt_dtct2";
    public static final String EVENT_SCREEN_DETECT_FAIL = "ev_scrmnt_dtct_fail";
    public static final String EVENT_SCREEN_DETECT_FAIL2 = "ev_scrmnt_dtct_fail2";
    public static final String EVENT_SCREEN_DETECT_FAIL3 = "ev_scrmnt_dtct_fail3";
    public static final String EVENT_SCREEN_HANDLE_MSG2 = "ev_scrmnt_hdlmsg2";

    private static final String LOG_TAG = "ALIVE2." + PollingScreenStateMonitor.class.getSimpleName();
    public static final int MSG_POLL = 1;
    /**
     * These share the handler's message code space with MSG_POLL, so all four values must stay
     * distinct.
     */
    public static final int STATE_SCREEN_OFF = 2;
    public static final int STATE_USER_PRESENT = 3;
    public static final int STATE_SCREEN_ON = 4;
    /**
     * Actions of the Intents built by the handler and passed straight to registered receivers'
     * onReceive; they are not system broadcast actions.
     */
    public static final String ACTION_SCREEN_OFF = "sof";
    public static final String ACTION_SCREEN_ON = "son";
    public static final String ACTION_USER_PRESENT = "usp";
    private int screenState;


    public ScreenBroadcastReceiver screenReceiver;
    
    private void registerScreenReceiver() {
        screenReceiver = new ScreenBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenReceiver, filter);
    }

    public ScreenStateHandler handler = new ScreenStateHandler();
    
    private void stopMonitoring() {
        unregisterScreenReceiver();
        // Removing the pending poll message ends the self-rescheduling loop started in
        // startMonitoring.
        handler.removeMessages(MSG_POLL);
    }
    
    private void startMonitoring() {
        registerScreenReceiver();
        // Sets the starting state: on and locked gives STATE_SCREEN_ON, on and unlocked gives
        // STATE_USER_PRESENT, off gives STATE_SCREEN_OFF. The poll message sent afterwards starts
        // the loop.
        boolean keyguardActive = keyguardManager.isKeyguardLocked();
        boolean screenOn = CommonUtils.INSTANCE.isScreenInteractive(context) == Boolean.TRUE;
        if (screenOn) {
            if (keyguardActive) {
                screenState = STATE_SCREEN_ON;
            } else {
                screenState = STATE_USER_PRESENT;
            }
        } else {
            screenState = STATE_SCREEN_OFF;
        }
        handler.sendEmptyMessage(MSG_POLL);
    }

    private void unregisterScreenReceiver() {
        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    public void pollScreenState() {
        pollCount++;
        // Any exception in a poll is swallowed, so the handler still reschedules the next poll
        // after this method returns.
        try {
            long now = System.currentTimeMillis();
            boolean keyguardActive = this.isUnlocked;
            try {
                // Despite its name, this variable ends up holding "unlocked", the negation of
                // isKeyguardLocked; it keeps the stored isUnlocked if the call throws.
                keyguardActive = !this.keyguardManager.isKeyguardLocked();
            } catch (Exception ignore) {}
            boolean screenOn = true;
            try {
                screenOn = this.keyguardManager.isKeyguardLocked();
            } catch (Exception ignore) {}
            // The value used from here on is the screen-interactive state from isFeatureEnabled.
            screenOn = isFeatureEnabled(context);
            // The handler reposts every pollIntervalMs, so this normally passes. A poll run again
            // sooner skips the comparison but still stores the new state below.
            if (now - lastPollTime >= this.pollIntervalMs / 2) {
                // Compare against the last polled state and post any change to the handler
                if (CommonUtils.INSTANCE.isExpired(lastPollTime2, 300_000)) {
                    lastPollTime2 = System.currentTimeMillis();
                }
                int y = 0;
                // The transitions checked are: was off and now on (screen on), was on and now off
                // (screen off), and was locked and now unlocked (user present). Locking without a
                // screen change posts nothing. y and z only decide which timestamps get refreshed.
                if (!isAllowed && screenOn) {
                    handler.sendEmptyMessage(STATE_SCREEN_ON);
                    y++;
                }
                int z = 0;
                if (isAllowed && !screenOn) {
                    handler.sendEmptyMessage(STATE_SCREEN_OFF);
                    y++;
                    z++;
                }
                if (!isUnlocked && keyguardActive) {
                    handler.sendEmptyMessage(STATE_USER_PRESENT);
                    y++;
                    z++;
                }
                if (isAllowed != screenOn) z++;
                if (y == 0) {
                    if (CommonUtils.INSTANCE.isExpired(lastListenerCheckTime, 300_000)) {
                        lastListenerCheckTime = System.currentTimeMillis();
                    }
                }
                if (z == 0) {
                    if (CommonUtils.INSTANCE.isExpired(lastReceiverCheckTime, 300_000)) {
                        lastReceiverCheckTime = System.currentTimeMillis();
                    }
                }
            } else {
                if (CommonUtils.INSTANCE.isExpired(lastScreenCheckTime, 300_000)) {
                    lastScreenCheckTime = System.currentTimeMillis();
                }
            }
            if (pollCount >= 100) {
                pollCount = 0;
            }
            // The state is stored whether or not a comparison ran, so the next poll compares
            // against this one.
            this.isUnlocked = keyguardActive;
            this.isAllowed = screenOn;
            this.lastPollTime = now;
            if (CommonUtils.INSTANCE.isExpired(lastStateCheckTime, 300_000)) {
                lastStateCheckTime = System.currentTimeMillis();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The listener and receiver are stored as a pair, and duplicates are kept. Monitoring starts
     * only when the list goes from empty to one entry, so later adds reuse the running loop.
     */
    public void addListener(ScreenStateListener listener,BroadcastReceiver receiver) {
        CommonUtils.INSTANCE.clearState();
        this.listeners.add(listener);
        this.receivers.add(receiver);
        if (listeners.size() == 1) {
            startMonitoring();
        }
    }

    public void removeListener(ScreenStateListener listener,BroadcastReceiver receiver) {
        CommonUtils.INSTANCE.clearState();
        this.listeners.remove(listener);
        this.receivers.remove(receiver);
        // Monitoring stops only once no listeners remain; a listener added twice must be removed
        // twice.
        if (listeners.size() < 1) {
            stopMonitoring();
        }
    }
    
    @SuppressLint("HandlerLeak")
    public class ScreenStateHandler extends Handler {

        public ScreenStateHandler() {
            // Bound to the main looper, so polling and all listener callbacks run on the main
            // thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_POLL) {
                if (CommonUtils.INSTANCE.isExpired(lastDispatchTime, 300_000)) {
                    lastDispatchTime = System.currentTimeMillis();
                }
                pollScreenState();
                // Reschedules itself after each poll until stopMonitoring removes MSG_POLL.
                sendEmptyMessageDelayed(MSG_POLL, pollIntervalMs);
            } else {

                if (msg.what == STATE_SCREEN_OFF) {
                    // After a screen-off dispatch the flags become true/false/false, so repeated
                    // off messages are suppressed until a screen-on event clears the way again.
                    if (!isOnEnabled || isOffEnabled || isUserPresentPending) {
                        for (ScreenStateListener listener : listeners) {
                            if (listener != null) {
                                listener.onScreenOff();
                            }
                        }
                        for (BroadcastReceiver receiver : receivers) {
                            if (receiver != null) {
                                receiver.onReceive(context, new Intent(ACTION_SCREEN_OFF));
                            }
                        }
                        isOnEnabled = true;
                        isOffEnabled = false;
                        isUserPresentPending = false;
                    }
                    // The recorded state is updated even when the event was suppressed.
                    screenState = msg.what;
                } else if (msg.what == STATE_USER_PRESENT) {
                    // Fires once per unlock; only a screen-off dispatch clears
                    // isUserPresentPending so it can fire again.
                    if (!isUserPresentPending) {
                        for (ScreenStateListener listener : listeners) {
                            if (listener != null) {
                                listener.onUserPresent();
                            }
                        }
                        for (BroadcastReceiver receiver : receivers) {
                            if (receiver != null) {
                                receiver.onReceive(context, new Intent(ACTION_USER_PRESENT));
                            }
                        }
                        isOnEnabled = false;
                        isUserPresentPending = true;
                    }
                    screenState = msg.what;
                } else if (msg.what == STATE_SCREEN_ON) {
                    // Fires only after a screen-off dispatch has cleared isOffEnabled; setting it
                    // back blocks repeated on events.
                    if (!isOffEnabled) {
                        for (ScreenStateListener listener : listeners) {
                            if (listener != null) {
                                listener.onScreenOn();
                            }
                        }
                        for (BroadcastReceiver receiver : receivers) {
                            if (receiver != null) {
                                receiver.onReceive(context, new Intent(ACTION_SCREEN_ON));
                            }
                        }
                        isOnEnabled = false;
                        isOffEnabled = true;
                    }
                    screenState = msg.what;
                }
            }
        }
    }
}
