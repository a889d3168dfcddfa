package unnamed;

/** Converts dp to pixels with the app's display density. */
public class DensityHelper {
    public static int dpToPx(float dp) {
        return Math.round(dp * AppContextHolder.getContext().getResources().getDisplayMetrics().density);
    }
}
