/*
 * Watches the default display through a DisplayManager listener and turns its on and off
 * transitions into local broadcasts. The static screenOff flag makes each transition fire only
 * once. After the screen turns on, keyguardRunnable checks every 500 ms until the keyguard is
 * unlocked and then sends a further broadcast. init must run first, because it sets the
 * application, keyguard manager and display that every later call reads; on API levels below
 * KITKAT_WATCH it does nothing.
 */
package unnamed;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenStateMonitor {

    private static DisplayManager.DisplayListener displayListener;

    /**
     * Created without a looper argument, so it is bound to the looper of the thread that loads the
     * class. The keyguard polling is posted on it.
     */
    private static Handler mainHandler = new Handler();

    public static Application application;

    private static KeyguardManager keyguardManager;

    private static Display display;

    /**
     * Starts false, so an ON event that arrives before any OFF event is ignored.
     */
    private static boolean screenOff;

    private static void createDisplayListener() {
        displayListener = new DisplayManager.DisplayListener() {

            @Override
            public void onDisplayChanged(int displayId) {
                // Display states other than ON and OFF, such as doze states, produce no event.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    if (getDisplay().getState() == Display.STATE_ON) {
                        onDisplayOn();
                    } else if (getDisplay().getState() == Display.STATE_OFF) {
                        onDisplayOff();
                    }
                }
            }

            @Override
            public void onDisplayAdded(int i) { }

            @Override
            public void onDisplayRemoved(int i) { }
        };
    }

    public static Display getDisplay() { return display; }

    public static void onDisplayOn() { onScreenOn(); }

    public static void onDisplayOff() { onScreenOff(); }

    public static KeyguardManager getKeyguardManager() { return keyguardManager; }

    public static void logMessage(String msg) { logInfo(msg); }

    public static Handler getHandler() { return mainHandler; }

    public static void sendBroadcastAction(String action) { sendLocalBroadcast(action); }

    // Polls until the keyguard is dismissed after the screen turns on.
    public static Runnable keyguardRunnable = new Runnable() {

        @Override
        public void run() {
            KeyguardManager keyguardManager = getKeyguardManager();
            if (keyguardManager.isKeyguardLocked()) {
                // While locked, the runnable reposts itself to check again in 500 ms.
                getHandler().postDelayed(this, 500);
            } else {
                ScreenStateMonitor.logMessage(StringDecoder.decode(""));
                // Clears any other queued copies of this runnable before announcing the unlock.
                getHandler().removeCallbacks(keyguardRunnable);
                ScreenStateMonitor.sendBroadcastAction(StringDecoder.decode(""));
            }
        }
    };

    private static String getCurrentTime() {
        Date date = new Date();
        return new SimpleDateFormat(StringDecoder.decode("")).format(date);
    }

    private static void onScreenOff() {
        // Repeated OFF events are ignored until the screen comes back on.
        if (ScreenStateMonitor.screenOff) return;
        ScreenStateMonitor.screenOff = true;
        logInfo(StringDecoder.decode(""));
        sendLocalBroadcast(StringDecoder.decode(""));
        // Stops any pending unlock polling, since the screen is off again.
        getHandler().removeCallbacks(keyguardRunnable);
    }

    private static void logInfo(String msg) {
        LogUtils.logi(StringDecoder.decode(""), msg);
    }

    private static void sendLocalBroadcast(String actionName) {
        // Relies on init having set application.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(application);
        Intent intent = new Intent(actionName);
        localBroadcastManager.sendBroadcast(intent);
    }

    private static void onScreenOn() {
        if (!ScreenStateMonitor.screenOff) return;
        ScreenStateMonitor.logInfo(StringDecoder.decode(""));
        // The first unlock check runs 500 ms after the screen-on broadcast is sent.
        getHandler().postDelayed(keyguardRunnable, 500);
        ScreenStateMonitor.sendLocalBroadcast(StringDecoder.decode(""));
        screenOff = false;
    }

    public static void init(Application app) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) return;
        application = app;
        keyguardManager = (KeyguardManager) application.getSystemService(StringDecoder.decode(""));
        DisplayManager displayManager = (DisplayManager) application.getSystemService(StringDecoder.decode(""));
        display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        Handler handler = new Handler(Looper.getMainLooper());
        // On a repeat init, the existing listener is unregistered before it is registered again,
        // so it is never registered twice; the first call creates it.
        if (displayListener != null) {
            displayManager.unregisterDisplayListener(displayListener);
        } else {
            createDisplayListener();
        }
        // Display callbacks are delivered on the main looper.
        displayManager.registerDisplayListener(displayListener, handler);
    }

}
