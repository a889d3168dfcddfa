package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import com.lorvaria.cleaner.R;

import java.util.Random;

/**
 * 闪电效果绘制类，支持纯色闪电和贴图闪电（基于 LightningDrawable）两种模式。
 */
public class LightningBolt {

    private static final int[] LIGHTING_RES_IDS = {
            R.mipmap.boost_anim_lighting_1,
            R.mipmap.boost_anim_lighting_2,
            R.mipmap.boost_anim_lighting_3,
            R.mipmap.boost_anim_lighting_4,
            R.mipmap.boost_anim_lighting_5,
            R.mipmap.boost_anim_lighting_6
    };

    private float length;
    private float ratioScale;
    private float offset;
    private float startX;
    private float startY;
    private float sqrtThree;
    private boolean finished;
    private Paint paint = new Paint();

    private LightningDrawable drawable;

    public LightningBolt() {
        paint.setColor(Color.parseColor(StringDecoder.decode("")));
        paint.setAntiAlias(true);
    }

    /**
     * 随机创建一个纯色闪电（无贴图）。
     */
    public static LightningBolt createRandom(int screenWidth, int screenHeight, boolean fromTop) {
        LightningBolt bolt = new LightningBolt();
        Random random = new Random();
        bolt.length = (0.1f + random.nextFloat() * 0.2f) * screenWidth;
        bolt.paint.setStrokeWidth(6.0f + random.nextFloat() * 5.0f);

        if (fromTop) {
            bolt.startX = screenWidth * random.nextFloat();
            bolt.startY = 0;
        } else {
            bolt.startX = screenWidth;
            bolt.startY = screenHeight * random.nextFloat();
        }

        bolt.startAnimation(screenWidth, screenHeight);
        return bolt;
    }

    /**
     * 基于随机贴图创建一个闪电。
     */
    public static LightningBolt create(Context context, int screenWidth, int screenHeight, boolean fromTop) {
        Random random = new Random();
        int index = random.nextInt(LIGHTING_RES_IDS.length);
        int resId = LIGHTING_RES_IDS[index];
        LightningDrawable drawable = new LightningDrawable(context, resId);
        return createWithDrawable(drawable, screenWidth, screenHeight, fromTop);
    }

    /**
     * 使用指定的 LightningDrawable 创建闪电，并自动开始动画。
     */
    public static LightningBolt createWithDrawable(LightningDrawable drawable, int screenWidth, int screenHeight, boolean fromTop) {
        Random random = new Random();
        LightningBolt bolt = new LightningBolt();
        bolt.drawable = drawable;

        if (fromTop) {
            bolt.startX = screenWidth * random.nextFloat();
            bolt.startY = -bolt.drawable.getHeight();
        } else {
            bolt.startX = screenWidth;
            bolt.startY = -drawable.getHeight() + screenWidth * random.nextFloat();
        }

        bolt.sqrtThree = (float) Math.sqrt(3);

        ValueAnimator animator = bolt.drawable.createTranslateAnimator(
                bolt.startX,
                bolt.startX - screenWidth,
                bolt.startY,
                bolt.startY + screenWidth * bolt.sqrtThree,
                500);
        bolt.drawable.setScale(0.5f + random.nextFloat() * 0.5f);
        bolt.drawable.setAnimator(animator);
        bolt.drawable.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setFinished(bolt, true);
            }
        });
        return bolt;
    }

    /**
     * 绘制闪电。
     */
    public void draw(Canvas canvas) {
        canvas.save();

        if (drawable == null) {
            canvas.drawLine(startX, startY, startX + length, startY - length, paint);
        } else {
            drawable.draw(canvas);
        }

        canvas.restore();
    }

    /**
     * 查询该闪电是否已完成其移动动画。
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * 开始动画，横纵方向都按宽度移动。
     */
    public void startAnimation(int width, int height) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1.0f);
        final float endX = this.startX;
        final float endY = this.startY;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                setStartX(LightningBolt.this, endX - progress * (width + getLength(LightningBolt.this)));
                if (getRatio(LightningBolt.this) == 0) {
                    setStartY(LightningBolt.this, endY + progress * (width + getLength(LightningBolt.this)));
                } else {
                    setStartY(LightningBolt.this, endY + progress * (width + getLength(LightningBolt.this) * getRatio(LightningBolt.this)));
                }
            }
        });
        animator.setDuration(500);
        animator.setRepeatCount(0);
        animator.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setFinished(LightningBolt.this, true);
            }
        });
        set.start();
    }

    public static boolean setFinished(LightningBolt bolt, boolean finished) {
        bolt.finished = finished;
        return finished;
    }

    public static float setStartX(LightningBolt bolt, float value) {
        bolt.startX = value;
        return value;
    }

    public static float setStartY(LightningBolt bolt, float value) {
        bolt.startY = value;
        return value;
    }

    public static float getLength(LightningBolt bolt) {
        return bolt.length;
    }

    public static float getRatio(LightningBolt bolt) {
        return bolt.sqrtThree;
    }
}
