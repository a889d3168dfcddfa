package com.lorvaria.cleaner.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.Log

/** Listener of an app icon's fly-off animation on the boosting screen: logs when it has run. */
class BoostingAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        Log.d("BoostingView", "app icons flown off")
    }
}
