package com.lorvaria.cleaner.module.home.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import unnamed.WallpaperHelper;

/** Live wallpaper drawing the wallpaper WallpaperHelper saved (its preview picture while previewing). */
public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine();
    }

    private class LiveWallpaperEngine extends Engine {

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            drawFrame();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                drawFrame();
            }
        }

        private void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            WallpaperHelper helper = WallpaperHelper.getInstance();
            Bitmap bitmap = isPreview() ? helper.getThumbnailPreview() : helper.getWallpaperBitmap();
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            } else {
                canvas.drawColor(Color.BLACK);
            }
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
