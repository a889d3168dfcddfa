package com.lorvaria.cleaner.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/** Home clean button: a RippleButtonView whose text is blue while scanning and orange when junk was found. */
public class CleanRippleButtonView extends RippleButtonView {
    private static final int BLUE = Color.rgb(9, 182, 254);
    private static final int ORANGE = Color.rgb(255, 126, 64);

    public CleanRippleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getTvBtn().setTextColor(BLUE);
    }

    public void setTvBtnText(String text) {
        getTvBtn().setText(text);
    }

    public void switchToOrange() {
        getTvBtn().setTextColor(ORANGE);
        startAnimation();
    }

    public void switchToBlue() {
        getTvBtn().setTextColor(BLUE);
    }

    public void startAnimation() {
        stopAnim();
        startRipple();
        startAnim();
    }

    public void stopAnimation() {
        stopAnim();
    }
}
