package unnamed;

import android.content.res.Resources;

/** Unit conversions: dp to pixels with the screen's density, days to milliseconds. */
public class DensityUtils {
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static long daysToMillis(int days) {
        return days * 24L * 60 * 60 * 1000;
    }
}
