/*
 * Singleton that prepares bitmaps for the app's live wallpaper and launches the system
 * live-wallpaper chooser for LiveWallpaperService. updateScreenSize reads the real display size
 * and scales the bundled preview drawable to it. It also snapshots the current wallpaper into a
 * JPEG in the app's files directory, falling back to the previous snapshot and then to the preview
 * drawable. applyLiveWallpaper does nothing if this app's wallpaper is already active. Otherwise
 * it refreshes the snapshot, sets pendingRefresh and starts the chooser for a result, and a later
 * refreshIfPending moves the app's task to the front once.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.view.WindowManager;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.wallpaper.LiveWallpaperService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class WallpaperHelper {

    /**
     * Wallpaper snapshot scaled to the screen. A later save replaces it whenever the system
     * wallpaper is bitmap-backed, and skips the file and drawable fallbacks because the field is
     * already set.
     */
    private Bitmap wallpaperBitmap;
    private Bitmap thumbnailPreview;
    /**
     * Starts with the ScreenUtils size; updateScreenSize replaces it with the display's full real
     * size.
     */
    private int screenWidth = ScreenUtils.getScreenWidth();
    private int screenHeight = ScreenUtils.getScreenHeight();
    /**
     * Set by applyLiveWallpaper and cleared by the next refreshIfPending.
     */
    private boolean pendingRefresh;
    /**
     * Scans up to 200 running tasks for one whose base activity belongs to this package, moves it
     * to the front four times in a row, and stops at the first match.
     */
    public static void bringAppToFront(Context context) {

        ActivityManager systemService = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = systemService.getRunningTasks(200);

        for (ActivityManager.RunningTaskInfo rti : runningTaskInfoList) {
            if (rti.baseActivity.getPackageName().equals(context.getPackageName())) {
                systemService.moveTaskToFront(rti.id, 0);
                systemService.moveTaskToFront(rti.id, 0);
                systemService.moveTaskToFront(rti.id, 0);
                systemService.moveTaskToFront(rti.id, 0);
                break;
            }
        }
    }




    /**
     * 保存壁纸到文件，读取不到当前壁纸时依次使用缓存文件和默认图片。
     */
    private void saveWallpaperToFile(Context context) {
        // Snapshot file in the app's files directory; it is both the second fallback source and
        // the output.
        File unFile = context.getFileStreamPath(StringDecoder.decode(""));
        WallpaperManager mWallManager = (WallpaperManager) context.getSystemService(StringDecoder.decode(""));

        if (mWallManager != null) {
            try {
                Drawable drawable = mWallManager.getDrawable();
                // Only a bitmap-backed wallpaper is captured; any other drawable, or an exception,
                // leaves the field as it was.
                if (drawable instanceof BitmapDrawable) {
                    // extractThumbnail scales and centre-crops the wallpaper to the stored screen
                    // size.
                    wallpaperBitmap = ThumbnailUtils.extractThumbnail(((BitmapDrawable) drawable).getBitmap(), screenWidth, screenHeight);
                }
            } catch (Exception ignored) {
            }
        }
        // Fallback order: current wallpaper, then the previously saved file, then the bundled
        // preview drawable.
        if (wallpaperBitmap == null) {
            if (unFile.exists()) {
                wallpaperBitmap = BitmapFactory.decodeFile(unFile.getAbsolutePath());
            }
        }

        if (wallpaperBitmap == null) {
            wallpaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_wall_preview_1);
        }

        FileOutputStream unOutStream = null;
        try {

            unOutStream = new FileOutputStream(unFile);
            // Written as JPEG at quality 70, overwriting any previous snapshot.
            wallpaperBitmap.compress(Bitmap.CompressFormat.JPEG, 70, unOutStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (unOutStream != null) {
                try {
                    unOutStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadPreviewBitmap(Context context) {
        Bitmap preview = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_wall_preview_1);
        // The bundled drawable is scaled and centre-cropped to the stored screen size.
        thumbnailPreview = ThumbnailUtils.extractThumbnail(preview, screenWidth, screenHeight);
    }

    /**
     * Holder idiom: INSTANCE is created on first use of Holder, and class initialisation makes
     * that creation thread-safe.
     */
    public static class Holder {
        private final static WallpaperHelper INSTANCE = new WallpaperHelper();

        private Holder() {
        }

        public static WallpaperHelper get() {
            return INSTANCE;
        }
    }

    private WallpaperHelper() {
    }

    public static WallpaperHelper getInstance() {
        return Holder.get();
    }

    /**
     * Acts at most once per pending request, because the flag is cleared before the app is brought
     * forward.
     */
    public void refreshIfPending(Context context) {
        if (pendingRefresh) {
            pendingRefresh = false;
            bringAppToFront(context);
        }
    }

    public Bitmap getWallpaperBitmap() {
        return wallpaperBitmap;
    }

    public Bitmap getThumbnailPreview() {
        return thumbnailPreview;
    }

    /**
     * Refreshes both bitmaps at the real display size and rewrites the snapshot file.
     */
    public void updateScreenSize(Context context) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getRealSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        loadPreviewBitmap(context);

        saveWallpaperToFile(context);
    }

    /**
     * True only when a live wallpaper is set and it comes from this package; a static wallpaper
     * has no info and gives false.
     */
    public boolean isLiveWallpaperActive(Context context) {
        WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(StringDecoder.decode(""));

        if (wallpaperManager == null) {
            return false;
        }
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        return wallpaperInfo != null && context.getPackageName().equals(wallpaperInfo.getPackageName());
    }

    public void applyLiveWallpaper(Activity activity, int requestCode) {
        if (isLiveWallpaperActive(activity)) {
            return;
        }
        Intent intent;
        // Loads the preview lazily if updateScreenSize has not run yet.
        if (thumbnailPreview == null) {
            loadPreviewBitmap(activity);
        }
        try {
            // Set before launching, so the next refreshIfPending brings the app back after the
            // chooser.
            pendingRefresh = true;
            saveWallpaperToFile(activity);

            intent = new Intent();

            // Keeps the chooser out of the recent-tasks list.
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""),
                    new ComponentName(activity.getPackageName(), LiveWallpaperService.class.getName()));

            PackageManager packageManager = activity.getPackageManager();
            List<ResolveInfo> packageInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // When RomUtils.isOppo() is true and more than one activity resolves, the second match
            // is targeted explicitly instead of letting the system choose.
            if (RomUtils.isOppo() && packageInfos.size() > 1) {
                ResolveInfo resolveInfo = packageInfos.get(1);
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                intent.setClassName(activityInfo.packageName, activityInfo.name);
            }
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                activity.setResult(Activity.RESULT_OK);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
