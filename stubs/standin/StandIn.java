// Stands in for what the ad networks' SDKs share here: their answer arriving later on the main thread, their ad views
// and ad pages (a view with the ad's text; a click on it and its close button report to the network's listener), and
// a switch that makes one network answer every load request with a failure.
package standin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class StandIn {
    public static final String CLOSE_TAG = "stand_in_close";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, String> FAILURES = new HashMap<>();

    private StandIn() {
    }

    /** Makes the network whose SDK lives in the given package fail each load with the message (null: load again). */
    public static void setFailure(String networkPackage, String message) {
        if (message == null) {
            FAILURES.remove(networkPackage);
        } else {
            FAILURES.put(networkPackage, message);
        }
    }

    /** The failure the network of the given SDK class was told to answer with, or null. */
    public static String failure(Class<?> sdkClass) {
        for (Map.Entry<String, String> e : FAILURES.entrySet()) {
            if (sdkClass.getName().startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The network's answer, delivered later on the main thread. */
    public static void answer(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** An ad view: shown once attached to a window, clicked when tapped, closed (and removed) by its close button. */
    public static FrameLayout adView(Context context, String text, Runnable onShow, Runnable onClick, Runnable onClose) {
        FrameLayout view = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setText(text);
        view.addView(body);
        view.setOnClickListener(v -> onClick.run());
        TextView close = new TextView(context);
        close.setText("X");
        close.setTag(CLOSE_TAG);
        close.setOnClickListener(v -> {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            onClose.run();
        });
        view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.TOP));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    onShow.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /** Opens a full-screen ad page over the activity. */
    public static void open(Activity activity, String text, Runnable onShow, Runnable onClick, Runnable onClose) {
        activity.addContentView(adView(activity, text, onShow, onClick, onClose), new ViewGroup.LayoutParams(-1, -1));
    }
}
