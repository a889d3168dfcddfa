package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/** A lightning sprite: a bitmap drawn at a position that its translate animator moves, at a scale. */
public class LightningDrawable {
    private final Bitmap bitmap;
    private float x;
    private float y;
    private float scale = 1f;
    private ValueAnimator animator;

    public LightningDrawable(Context context, int resId) {
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /** An animator that moves the sprite in a straight line over the duration (ms). */
    public ValueAnimator createTranslateAnimator(float fromX, float toX, float fromY, float toY, long duration) {
        ValueAnimator translate = ValueAnimator.ofFloat(0f, 1f);
        translate.setDuration(duration);
        translate.addUpdateListener(a -> {
            float progress = (float) a.getAnimatedValue();
            x = fromX + (toX - fromX) * progress;
            y = fromY + (toY - fromY) * progress;
        });
        return translate;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /** Sets the sprite's animator and starts it. */
    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
        animator.start();
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
    }
}
