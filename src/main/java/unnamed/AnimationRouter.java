package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

/**
 * Holds the handler that receives the boost animation messages (BoostController's) and hands it the boost's messages;
 * a timed-out boost ends its animation.
 */
public class AnimationRouter {
    private static AnimationRouter instance;
    private final Context context;
    private Handler handler;

    private AnimationRouter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AnimationRouter getInstance(Context context) {
        if (instance == null) {
            instance = new AnimationRouter(context);
        }
        return instance;
    }

    public void registerHandler(Handler handler) {
        this.handler = handler;
    }

    /** Sends a boost message (IBoostConsts.ResultCodes) to the registered handler. */
    public void sendMessage(int what, int arg1, Object obj) {
        handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
    }

    public void handleTimeout() {
        Log.w("AnimationRouter", "boost timed out, ending its animation");
        AnimateManager.endAnimation(context);
    }
}
