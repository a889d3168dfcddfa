package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Lays a page out under a transparent status bar. */
public class WindowHelper {
    /** @param view the view to pad below the status bar, or null */
    public static void setupWindow(Activity activity, View view) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        setupStatusBar(activity, view);
    }

    /** Pads the view by the status bar's height. */
    public static void setupStatusBar(Activity activity, View view) {
        if (view != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            view.setPadding(view.getPaddingLeft(), id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
