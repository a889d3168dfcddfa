package com.lorvaria.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;

/**
 * LottieAnimationView that logs a failed animation load instead of throwing (Lottie's default). The program's
 * animation names are hidden strings (empty here), so every load fails.
 */
public class QuietLottieView extends LottieAnimationView {
    public QuietLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFailureListener(error -> Log.w("QuietLottieView", "animation not loaded: " + error));
    }
}
