/*
 * Holds one process-wide controller whose Handler, bound to the main looper and registered with
 * AnimationRouter, turns boost messages into AnimateManager calls. A start message carries a list
 * of BoostAppInfo, from which package names and a summed size are built; an event is then recorded
 * and the animation starts. The state field decides which messages act: start and end need
 * STATE_READY, progress accepts STATE_READY or STATE_LOADING, and a timeout is forwarded whatever
 * the state.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BoostController {

    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 5;

    /**
     * Message codes that handleMessage reads from msg.what; senders must use these values.
     */
    private static final int MSG_START_ANIMATION = 30200;
    private static final int MSG_END_ANIMATION = 30201;
    private static final int MSG_UPDATE_PROGRESS = 30202;
    private static final int MSG_TIMEOUT = 30507;

    private static BoostController instance;
    /**
     * Holds the application context rather than a caller's context, so the singleton does not keep
     * an Activity alive.
     */
    private Context appContext;



    private int state = STATE_READY;

    private BoostController(Context context) {
        this.appContext = context.getApplicationContext();
        // The handler is created before it is registered, because AnimationRouter receives this
        // reference.
        this.handler = new BoostHandler(Looper.getMainLooper());
        AnimationRouter.getInstance(appContext).registerHandler(handler);
    }

    /**
     * Only the context from the first call is used; later calls return the existing controller.
     */
    public static BoostController getInstance(Context context) {
        if(instance == null) {
            synchronized(BoostController.class) {
                if(instance == null) {
                    instance = new BoostController(context);
                }
            }
        }
        return instance;
    }



    public int getState() {
        return state;
    }

    /**
     * Any int is stored. A value other than STATE_READY or STATE_LOADING blocks start, progress
     * and end messages.
     */
    public void setState(int state) {
        this.state = state;
    }

    private BoostHandler handler;
    public class BoostHandler extends Handler {

        public BoostHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped while no context is held.
            if(appContext == null) return;
            switch (msg.what) {
                case MSG_START_ANIMATION:
                    @SuppressWarnings("unchecked")
                    ArrayList<BoostAppInfo> boostList = (ArrayList<BoostAppInfo>) msg.obj;
                    ArrayList<String> packageNames = new ArrayList<>();
                    long totalMemory = 0;
                    for(BoostAppInfo info : boostList) {
                        packageNames.add(info.getPackageName());
                        // Example: two apps with sizes 100 and 250 give totalMemory 350 and two
                        // package names.
                        totalMemory += info.getSize();
                    }

                    // The list is walked before the state check. In any other state a start
                    // message still iterates it but records no event and starts no animation.
                    if(state != STATE_READY) return;

                    // An arg1 of 1 means auto boost; any other value means a manual boost.
                    boolean isAutoBoost = msg.arg1 == 1;
                    try {
                        JSONObject json = new JSONObject();
                        json.put(StringDecoder.decode(""), 0);
                        json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        json.put(StringDecoder.decode(""), 0);
                        json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        json.put(StringDecoder.decode(""), AppEventTracker.getSessionId());
                        AppEventTracker.track(StringDecoder.decode(""), json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AnimateManager.startAnimation(appContext, packageNames, totalMemory, isAutoBoost);
                    break;
                case MSG_UPDATE_PROGRESS:
                    if(state != STATE_LOADING && state != STATE_READY) return;
                    // msg.obj must be a Long. arg1 and arg2 are passed through unchanged.
                    AnimateManager.updateProgress(appContext, msg.arg1, (Long) msg.obj, msg.arg2);
                    break;
                case MSG_END_ANIMATION:
                    if(state != STATE_READY) return;
                    AnimateManager.endAnimation(appContext);
                    break;
                case MSG_TIMEOUT:
                    // Timeout handling is not gated by state.
                    AnimationRouter.getInstance(appContext).handleTimeout();
                    break;
                default:
                    break;
            }
        }
    }

}
