/*
 * Checks whether this app's reset wallpaper service is the current live wallpaper. It also opens a
 * system intent, with an action and extra key from StringDecoder, that points at
 * LiveWallpaperService, and waits for a result under the caller's request code.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lorvaria.cleaner.module.home.wallpaper.LiveWallpaperService;
import com.lorvaria.cleaner.module.home.wallpaper.ResetWallpaperService;

/**
 * 壁纸工具类
 */

public class WallpaperUtils {

    public static String wallpaperTag;

    /**
     * 判断当前重置壁纸服务是否激活。
     */
    public static boolean isResetWallpaperActive(final Context context) {
        WallpaperManager wm = WallpaperManager.getInstance(context);
        if (wm != null) {
            WallpaperInfo wInfo = wm.getWallpaperInfo();
            // True only when a live wallpaper is set, since getWallpaperInfo gives null for a
            // static image. Its service name must match ResetWallpaperService and its package must
            // match this app's, both compared ignoring case.
            return wInfo != null && context != null
                    && ResetWallpaperService.class.getName().equalsIgnoreCase(wInfo.getServiceName())
                    && context.getPackageName().equalsIgnoreCase(wInfo.getPackageName());
        }
        return false;
    }

    /**
     * 开启动态壁纸
     */
    public static void startLiveWallpaper(Activity activity, int code) {
        startService(activity, LiveWallpaperService.class, code);
    }

    /**
     * 开启壁纸
     */
    private static void startService(Activity activity, Class<?> zClass, int code) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), new ComponentName(activity, zClass));
        try {
            activity.startActivityForResult(intent, code);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to start the intent, such as no activity handling it, is printed, and
            // the activity's own result becomes RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
        }
    }
}
