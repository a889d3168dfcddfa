package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface BitmapDrawer {
    /**
     * 画图，该方法中不要做太复杂的计算，会影响效率
     */
    void drawBitmap(Canvas cacheCanvas, Paint cacheCanvasPaint, Bitmap bitmap);

    void onBoundsChanged(Rect bounds);
}
