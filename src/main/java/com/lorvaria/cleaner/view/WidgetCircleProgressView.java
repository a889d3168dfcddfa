package com.lorvaria.cleaner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

/**
 * Circle progress drawn into home-screen widget bitmaps: gradient ring, optionally with the percentage in the middle.
 */
public class WidgetCircleProgressView extends CircleProgressBar {

    private int[] gradientColors;
    private boolean withText = true;

    public WidgetCircleProgressView(Context context) {
        super(context);
    }

    public WidgetCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isWithText() {
        return withText;
    }

    public void setWithText(boolean withText) {
        this.withText = withText;
        invalidate();
    }

    public void setGradientColors(int[] colors) {
        this.gradientColors = colors;
        invalidate();
    }

    @Override
    protected Shader createProgressShader(RectF oval) {
        if (gradientColors == null || gradientColors.length < 2) {
            return null;
        }
        SweepGradient shader = new SweepGradient(oval.centerX(), oval.centerY(), gradientColors, null);
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, oval.centerX(), oval.centerY());
        shader.setLocalMatrix(matrix);
        return shader;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (withText) {
            paint.setShader(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(getHeight() / 4f);
            float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(getProgress() + "%", getWidth() / 2f, y, paint);
        }
    }
}
