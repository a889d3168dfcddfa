package unnamed;

import android.view.View;

/** Runs an action once a watched view's container leaves its window (the ad view in it is then released). */
public class ViewWatcher {
    public static void watch(View container, View adView, Runnable onDetached) {
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                container.removeOnAttachStateChangeListener(this);
                onDetached.run();
            }
        });
    }
}
