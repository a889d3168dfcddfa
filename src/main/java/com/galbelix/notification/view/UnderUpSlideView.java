package com.galbelix.notification.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/** Full-size layer under a floating card: sliding up moves the card and past half its height dismisses it; a tap clicks it. */
public class UnderUpSlideView extends View {
    public interface OnSlideClickListener {
        void onClick();
    }

    public interface OnExitListener {
        void onExit();
    }

    private final List<OnSlideClickListener> clickListeners = new ArrayList<>();
    private final List<OnExitListener> exitListeners = new ArrayList<>();
    private final int touchSlop;
    private View moveView;
    private float downY;

    public UnderUpSlideView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMoveView(View view) {
        moveView = view;
    }

    public void addClickListener(OnSlideClickListener listener) {
        clickListeners.add(listener);
    }

    public void addExitListener(OnExitListener listener) {
        exitListeners.add(listener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveView.setTranslationY(Math.min(0, dy));
                return true;
            case MotionEvent.ACTION_UP:
                if (-dy > moveView.getHeight() / 2f) {
                    for (OnExitListener listener : exitListeners) {
                        listener.onExit();
                    }
                } else {
                    moveView.setTranslationY(0);
                    if (Math.abs(dy) < touchSlop) {
                        for (OnSlideClickListener listener : clickListeners) {
                            listener.onClick();
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
