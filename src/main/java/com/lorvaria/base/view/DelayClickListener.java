package com.lorvaria.base.view;

import android.os.SystemClock;
import android.view.View;

/** Click listener that ignores a click coming within half a second of the last one. */
public abstract class DelayClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500;
    private long lastClick;

    public abstract void onDelayClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick == 0 || now - lastClick >= MIN_INTERVAL_MS) {
            lastClick = now;
            onDelayClick(view);
        }
    }
}
