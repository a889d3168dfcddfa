package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Gives a view a background and rounds its corners (radii in dp; one radius is used for all corners). */
public class ShapeBackgroundHelper {
    public static void setRoundBackground(View view, int backgroundRes, int radiusX, int radiusY) {
        applyRoundBackground(view, backgroundRes, radiusX, radiusY);
    }

    public static void applyRoundBackground(View view, int backgroundRes, float radiusX, float radiusY) {
        view.setBackgroundResource(backgroundRes);
        float radius = Math.max(radiusX, radiusY) * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
