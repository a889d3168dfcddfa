package com.lorvaria.cleaner.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Button with a text and a pulsing ripple ring behind it; the button itself breathes while animated. */
public class RippleButtonView extends FrameLayout {
    private final View ripple;
    private final TextView tvBtn;
    private ObjectAnimator rippleAnimator;
    private ObjectAnimator breathAnimator;

    public RippleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ripple = new View(context);
        ripple.setAlpha(0f);
        addView(ripple, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvBtn = new TextView(context);
        tvBtn.setGravity(Gravity.CENTER);
        addView(tvBtn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTvBtn() {
        return tvBtn;
    }

    /** Starts the ring that grows and fades behind the text. */
    public void startRipple() {
        ripple.setBackground(getBackground());
        rippleAnimator = repeat(ObjectAnimator.ofPropertyValuesHolder(ripple,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.3f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.3f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.6f, 0f)), ValueAnimator.RESTART);
    }

    /** Starts the breathing of the button. */
    public void startAnim() {
        breathAnimator = repeat(ObjectAnimator.ofPropertyValuesHolder(tvBtn,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.05f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.05f)), ValueAnimator.REVERSE);
    }

    /** Stops both animations. */
    public void stopAnim() {
        for (ObjectAnimator animator : new ObjectAnimator[]{rippleAnimator, breathAnimator}) {
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    private static ObjectAnimator repeat(ObjectAnimator animator, int mode) {
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(mode);
        animator.start();
        return animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }
}
