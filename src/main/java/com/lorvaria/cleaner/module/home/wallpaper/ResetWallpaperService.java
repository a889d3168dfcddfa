/*
 * Shows the phone's current wallpaper as a live wallpaper. onCreate reads the system wallpaper
 * into wallpaperBitmap and writes a copy to a cache file on a background thread. Unless
 * AppStatePrefs reports a restriction, it also starts a WallpaperWorker. Each engine draws only
 * while it is visible and its surface exists: it locks the canvas, loads a bitmap in the
 * background (preview image, then cache file, then wallpaperBitmap), paints it or black, and posts
 * the canvas back on the main thread. The drawing flag stops a second draw from starting before
 * the first is posted.
 */
package com.lorvaria.cleaner.module.home.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorvaria.cleaner.R;

import java.io.File;
import java.util.concurrent.Future;

import unnamed.AppContextHolder;
import unnamed.AppStatePrefs;
import unnamed.MainThreadRunner;
import unnamed.SizeFormatter;
import unnamed.AppEventTracker;
import unnamed.StringDecoder;
import unnamed.WallpaperUtils;
import unnamed.WallpaperWorker;

public class ResetWallpaperService extends WallpaperService {

    /**
     * True when the wallpaper drawable's alpha is not 255; saveBitmap then writes PNG instead of
     * JPEG, and the flag also picks the cache path suffix.
     */
    private boolean hasAlpha;

    /**
     * Exists only when onCreate found no restriction; onDestroy and the engine's
     * onSurfaceDestroyed both release it and set it to null, so every use checks for null first.
     */
    private WallpaperWorker wallpaperLoader;

    /** 手机当前壁纸 */
    private Bitmap wallpaperBitmap;

    /**
     * Called only from the background runnable in loadWallpaper, after hasAlpha has been set for
     * the same bitmap.
     */
    private void saveBitmap() {
        // 把壁纸写入缓存文件
        SizeFormatter.saveBitmap(wallpaperBitmap, getCachePath(), hasAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
    }

    /**
     * Built lazily by getCachePath and then kept for the life of the service.
     */
    private String cachePath;

    public String getCachePath() {
        // Computed only once, so hasAlpha at the first call fixes the file suffix; loadWallpaper
        // sets hasAlpha before it schedules saveBitmap, the first caller.
        if (cachePath == null) {
            File cache = getExternalCacheDir();
            // getExternalCacheDir returns null when external storage is unavailable, so the
            // internal cache directory is used instead.
            if (cache == null) {
                cache = getCacheDir();
            }
            File pictures = new File(cache, StringDecoder.decode(""));
            // mkdir creates one level only, which is enough because the parent is the app's own
            // cache directory.
            if (!pictures.exists()) {
                pictures.mkdir();
            }
            cachePath = pictures.getAbsolutePath() + StringDecoder.decode("") + StringDecoder.decode(hasAlpha ? "" : "");
        }
        return cachePath;
    }

    /**
     * Only a BitmapDrawable is taken; any other drawable type leaves wallpaperBitmap and hasAlpha
     * unchanged. The disk write runs off the calling thread, which can be the main thread in
     * onCreate.
     */
    public void loadWallpaper() {
        Drawable drawable = WallpaperManager.getInstance(AppContextHolder.getContext()).getDrawable();
        if (drawable instanceof BitmapDrawable) {
            wallpaperBitmap = ((BitmapDrawable) drawable).getBitmap();
            hasAlpha = drawable.getAlpha() != 255;

            MainThreadRunner.runInBackground(new Runnable() {
                @Override
                public void run() {
                    saveBitmap();
                }
            });

        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        //加载手机当前壁纸
        loadWallpaper();
        // When restricted, no worker is created and wallpaperLoader stays null for the engine's
        // checks.
        if (!AppStatePrefs.isRestricted(this)) {
            wallpaperLoader = new WallpaperWorker();
            wallpaperLoader.start();
        }

        AppEventTracker.trackEvent(StringDecoder.decode(""));
    }

    @Override
    public Engine onCreateEngine() {
        // Each engine gets its own draw state but shares the service's bitmap, cache path and
        // worker.
        return new ResetWallpaperEngine();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine may already have released and cleared the worker in onSurfaceDestroyed.
        if (wallpaperLoader != null) {
            wallpaperLoader.release();
            wallpaperLoader = null;
        }
    }


    public class ResetWallpaperEngine extends WallpaperService.Engine {

        /**
         * 当前窗口在前台
         */
        private boolean visible = false;
        /**
         * 壁纸所在的Surface已准备就绪
         */
        private boolean surfaceReady = false;

        /**
         * Set when a background draw is scheduled and cleared in unlockAndPost, so drawFrame calls
         * in between add no second draw.
         */
        private boolean drawing;

        /**
         * Taken from onSurfaceChanged; if still 0 when drawing, the canvas size is used instead.
         */
        private int surfaceWidth, surfaceHeight;

        private ResetWallpaperEngine() {
            super();
        }

        /**
         * 绘制壁纸窗口
         */
        private void drawFrame() {
            // Both onSurfaceChanged and onVisibilityChanged call this, so whichever event
            // completes the pair starts the first frame.
            if (visible && surfaceReady) {
                try {
                    final SurfaceHolder holder = getSurfaceHolder();
                    final Canvas canvas = holder.lockCanvas();// 锁定画布
                    // lockCanvas returns null when the surface cannot be locked; nothing is drawn
                    // and drawing stays false.
                    if (canvas == null) {
                        return;
                    }
                    if (surfaceWidth == 0) {
                        surfaceWidth = canvas.getWidth();
                    }
                    if (surfaceHeight == 0) {
                        surfaceHeight = canvas.getHeight();
                    }


                    //开始绘制
                    if (!drawing) {
                        drawing = true;
                        //在子线程绘制图片到Surface
                        MainThreadRunner.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                drawToCanvas(canvas, holder);
                            }
                        });
                    }

                } catch (Exception e) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
                }
            }

        }


        /**
         * Blocks on Future.get, so it must run off the main thread. Glide scales the image to w by
         * h and crops it to fill, so a 1080 by 2340 surface gets a bitmap of that size.
         */
        private Bitmap loadBitmap(int w, int h) {
            Bitmap result = null;
            RequestOptions options = new RequestOptions().priority(Priority.IMMEDIATE).optionalCenterCrop().diskCacheStrategy(DiskCacheStrategy.DATA);
            //预览模式下，启用默认图
            if (isPreview()) {
                Future<Bitmap> future = Glide.with(getApplicationContext()).asBitmap().load(R.drawable.bg_wall_preview_1)
                        .apply(options).submit(w, h);
                try {
                    result = future.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // The cache file comes from saveBitmap; if it does not exist yet the load throws, the
            // error is logged and the next fallback runs.
            if (result == null) {
                //尝试在缓存目录查找一份壁纸缓存文件
                Future<Bitmap> futureCache = Glide.with(getApplicationContext()).asBitmap().load(new File(getCachePath()))
                        .apply(options).submit(w, h);

                try {
                    result = futureCache.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // wallpaperBitmap is not resized to w by h, so it is drawn at its own size.
            if (result == null) {
                //使用手机当前壁纸
                result = wallpaperBitmap;
            }

            // This frame still gets null and is painted black; the reload only refills
            // wallpaperBitmap for later frames.
            if (result == null) {
                //重新加载壁纸
                loadWallpaper();
            }

            return result;
        }

        /**
         * 在子线程把图片绘制到画布，然后切换到主线程提交
         */
        private void drawToCanvas(Canvas canvas, SurfaceHolder holder) {
            //加载绘制用的壁纸
            Bitmap bmp = loadBitmap(surfaceWidth, surfaceHeight);

            //把背景图绘制到Surface
            if (bmp != null && !bmp.isRecycled()) {
                // Drawn at the top-left corner with no further scaling, so the Glide sizing is
                // what makes it fit the surface.
                canvas.drawBitmap(bmp, 0, 0, new Paint());
            } else {
                //没有壁纸时填充黑色
                canvas.drawColor(Color.BLACK);
            }

            //切回主线程提交Canvas
            MainThreadRunner.runOnMainThread(new Runnable() {
                // Posting on the main thread keeps the drawing flag changes on the same thread as
                // drawFrame and the surface callbacks.
                @Override
                public void run() {
                    // 提交画布
                    unlockAndPost(holder, canvas);
                }
            });
        }


        /**
         * If the surface went away meanwhile, the canvas is not posted. drawing is cleared either
         * way so a later frame can draw.
         */
        private void unlockAndPost(SurfaceHolder holder, Canvas canvas) {
            if (surfaceReady) {
                holder.unlockCanvasAndPost(canvas);
            }
            drawing = false;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // Stored before drawFrame so loadBitmap requests the new size.
            surfaceWidth = width;
            surfaceHeight = height;

            // 绘制帧
            drawFrame();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // No draw here; the first frame waits for onSurfaceChanged or a visibility change.
            surfaceReady = true;

            if (isPreview()) {
                AppEventTracker.trackEventWithTag(StringDecoder.decode(""), WallpaperUtils.wallpaperTag);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Cleared so that a pending unlockAndPost skips posting to a destroyed surface.
            surfaceReady = false;

            // Releases the worker shared by the whole service, not just this engine; onDestroy
            // will then find null.
            if (wallpaperLoader != null) {
                wallpaperLoader.release();
                wallpaperLoader = null;
            }
        }


        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            // 绘制帧
            drawFrame();

            //在预览中
            if (isPreview() && wallpaperLoader != null) {
                // The worker is paused and resumed by visibility only in preview mode.
                if (visible) {
                    wallpaperLoader.resume();
                } else {
                    wallpaperLoader.pause();
                }
            }

        }

    }


    /**
     * Static accessors that give other code access to the service's private worker and bitmap
     * fields.
     */
    public static WallpaperWorker getWallpaperLoader(ResetWallpaperService service) {
        return service.wallpaperLoader;
    }

    public static WallpaperWorker setWallpaperLoader(ResetWallpaperService service, WallpaperWorker wallpaperLoader) {
        service.wallpaperLoader = wallpaperLoader;
        return wallpaperLoader;
    }

    public static Bitmap getWallpaperBitmap(ResetWallpaperService service) {
        return service.wallpaperBitmap;
    }
}
