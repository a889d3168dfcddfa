/*
 * Static helpers that color or clear the status bar and offset views by its height, branching on
 * API level. API 21 and up set the window color directly, 19–20 fall back to StatusBarTint, and
 * older versions mostly do nothing. The status bar height is measured once and kept in a static
 * field that all the layout helpers share, which then apply it as a top margin, top padding or
 * extra height.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class StatusBarUtils {
    /**
     * Cached pixel height shared by every caller; zero or less means it has not been measured yet,
     * so the getters keep retrying until the value is positive.
     */
    private static int statusBarHeight;

    /**
     * Clears FLAG_TRANSLUCENT_STATUS (67108864), lays content out behind the bar with
     * LAYOUT_STABLE and LAYOUT_FULLSCREEN (1280), and adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
     * (Integer.MIN_VALUE), which setStatusBarColor needs. On API 21–22 the second color is used
     * instead of color; below 21 nothing happens.
     */
    public static void setWindowStatusBarColor(Window window, int color, int pre21darkModeColor) {
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(color);
            } else {
                window.setStatusBarColor(pre21darkModeColor);
            }
        }
    }

    /**
     * On API 21 and up only the color is set, and the window flags are left as they are; on 19–20
     * errors from StatusBarTint are printed and ignored.
     */
    public static void setStatusBarColor2(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.setStatusBarColor(color);
                return;
            }
            try {
                StatusBarTint tintManager = new StatusBarTint(activity);
                tintManager.setTintEnabled(true);
                tintManager.setStatusBarTintColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A color of 0 is fully transparent, so content laid out behind the bar shows through it.
     */
    public static void setStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.clearFlags(67108864);
                window.getDecorView().setSystemUiVisibility(1280);
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(0);
                return;
            }
            try {
                StatusBarTint tintManager = new StatusBarTint(activity);
                tintManager.setTintEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isDarkMode requests dark icons through setLightStatusBar, but only on API 23 and up. On
     * 21–22 the pre21 color is applied instead. On 19–20 the translucent flag is added and the
     * tint is applied, with any failure silently ignored.
     */
    public static void applyStatusBarColor(@NonNull Activity activity, boolean isDarkMode, int statusBarColor, int pre21darkModeColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(statusBarColor);
                if (isDarkMode) {
                    setLightStatusBar(activity);
                    return;
                }
                return;
            }
            window.setStatusBarColor(pre21darkModeColor);
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(67108864);
            try {
                StatusBarTint tintManager = new StatusBarTint(activity);
                tintManager.setTintEnabled(true);
                tintManager.setStatusBarTintColor(pre21darkModeColor);
            } catch (Exception e) {
            }
        }
    }

    /**
     * -8193 is the complement of SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (8192), so only that bit is
     * cleared and every other visibility flag keeps its value.
     */
    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & (-8193));
        }
    }

    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(8192 | decor.getSystemUiVisibility());
        }
    }

    /**
     * Casts to MarginLayoutParams; null or non-margin params throw, and the exception is printed
     * and ignored.
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setMarginTop(Activity activity, View layout) {
        try {
            int barHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams ll = layout.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) ll).topMargin = barHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPaddingTop(Activity activity, View layout) {
        try {
            int barHeight = getStatusBarHeight(activity);
            layout.setPadding(layout.getPaddingLeft(), barHeight, layout.getPaddingRight(), layout.getPaddingBottom());
            layout.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Measures lazily on first use and afterwards returns the cached value.
     */
    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    /**
     * The visible frame's top can be zero before the window is laid out or when the bar is hidden;
     * in that case the height comes from a system dimension resource looked up by its decoded
     * name.
     */
    public static void initStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
            if (statusBarHeight <= 0) {
                Resources res = activity.getResources();
                int resourceId = res.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                statusBarHeight = res.getDimensionPixelSize(resourceId);
            }
        }
    }

    /**
     * Subtracts only when the margin is at least the bar height, so the margin never goes
     * negative; for example, with a bar of 63, a margin of 63 becomes 0 and a margin of 40 is left
     * alone. It undoes setContentTopMargin.
     */
    public static void removeContentTopMargin(Activity activity) {
        int barHeight = getStatusBarHeight(activity);
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            View subChild = ((ViewGroup) content).getChildAt(0);
            if (subChild != null) {
                FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) subChild.getLayoutParams();
                if (ll != null && ll.topMargin >= barHeight) {
                    ll.topMargin -= barHeight;
                    subChild.setLayoutParams(ll);
                }
            }
        }
    }

    /**
     * Sets the margin rather than adding to it, so repeated calls still leave exactly one bar
     * height.
     */
    public static void setContentTopMargin(Activity activity) {
        int barHeight = getStatusBarHeight(activity);
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            View subChild = ((ViewGroup) content).getChildAt(0);
            if (subChild != null) {
                FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) subChild.getLayoutParams();
                ll.topMargin = barHeight;
                subChild.setLayoutParams(ll);
            }
        }
    }

    public static void setViewHeight(Activity activity, View view) {
        setViewHeightWithStatusBar(activity, view, 0);
    }

    /**
     * The height becomes actualHeight plus the bar height, so 150 with a bar of 63 gives 213;
     * setViewHeight passes 0, which makes the view exactly as tall as the bar.
     */
    public static void setViewHeightWithStatusBar(Activity activity, View view, int actualHeight) {
        try {
            int barHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams ll = view.getLayoutParams();
            ll.height = actualHeight + barHeight;
            view.setLayoutParams(ll);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
