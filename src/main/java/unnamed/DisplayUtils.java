/*
 * Converts density-independent sizes to pixels and reads the screen width from the context's
 * display metrics.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils {
    public static int dpToPx(Context ctx, double dp) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive sizes to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dp * scale + 0.5f);
    }
    
    /**
     * 返回屏幕宽度,即分辨率的宽度.
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context){
    	DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
