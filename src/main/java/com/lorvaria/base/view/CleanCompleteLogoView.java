package com.lorvaria.base.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/** The "clean complete" logo of result pages: pops in (scales up from nothing) when played. */
public class CleanCompleteLogoView extends AppCompatImageView {
    public CleanCompleteLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
        ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)).setDuration(500).start();
    }
}
