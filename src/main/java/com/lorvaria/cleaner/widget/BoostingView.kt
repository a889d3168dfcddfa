/*
 * A LinearLayout that plays a boost progress screen: a Lottie rocket, two app-icon views that
 * animate while cycling through the app list, and a count that falls to zero. playRocketAnimation
 * is the entry point. It tracks an event, plays the rocket and calls the callback when the rocket
 * ends, then reads the app list from QuickenModel, but only when the context is
 * NewQuickenActivity. Both icon views advance the shared appDatasIndex, so each repeat of either
 * one shows the next app. With no such host, no list, or fewer than two apps, only the rocket
 * plays.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import unnamed.AppContextHolder
import unnamed.Callback0
import unnamed.AppEventTracker
import unnamed.KotlinUnit
import unnamed.StringDecoder

/**
 * 进度
 */
class BoostingView @JvmOverloads constructor(context: Context, attr: AttributeSet)
    : LinearLayout(context, attr) {

    /**
     * Obtained from the host activity's ViewModelProvider in playRocketAnimation; it stays null
     * for any other context.
     */
    var mQuickModel: QuickenModel? = null
    var appDatas: ArrayList<BoostAppInfo>? = null
    /**
     * Shared by both icon animations and never reset, so after the last app the icons keep their
     * current image.
     */
    var appDatasIndex: Int = 0

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_boosting_layout, this, true)
        // Both icons start fully transparent until their animations run.
        findViewById<ImageView>(R.id.iv_boost_app_icon).alpha = 0f
        findViewById<ImageView>(R.id.iv_boost_app_icon2).alpha = 0f
    }

    private fun animateIcon(icon: ImageView, duration: Long, startDelay: Long, repeatCount: Int) {
        // A non-positive count skips the icon animation entirely.
        if (repeatCount <= 0) return
        val animation = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""), 1f, 0f).apply {
            this.repeatCount = repeatCount
            repeatMode = ObjectAnimator.RESTART
            // On each repeat the icon swaps to the next app's icon; on start the software list and
            // description are revealed if still hidden.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                    if (appDatas == null) return
                    if (appDatas!!.isEmpty()) return
                    if (appDatas!!.size > appDatasIndex) {
                        icon?.let {
                            it.setImageDrawable(AppContextHolder.getAppIcon(it.context, appDatas!![appDatasIndex].getPackageName()))
                            appDatasIndex++
                        }
                    }
                }

                override fun onAnimationEnd(animation: Animator?) {}

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    if (findViewById<LinearLayout>(R.id.ll_boost_software).visibility == GONE) {
                        findViewById<LinearLayout>(R.id.ll_boost_software).visibility = VISIBLE
                        findViewById<TextView>(R.id.tv_boost_desc).visibility = VISIBLE
                    }
                }
            })
        }

        val animation2 = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""), 1f, 1.1f, 0.8f).apply {
            this.repeatCount = repeatCount
        }
        val animation3 = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""), 1f, 1.1f, 0.8f).apply {
            this.repeatCount = repeatCount
        }

        val animation4 = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""), 0f, -100f).apply {
            this.repeatCount = repeatCount
        }

        // The four animators play together under the set's shared duration and delay, and each
        // repeats repeatCount more times after its first run.
        val animatorSet = AnimatorSet().apply {
            play(animation)
                .with(animation2)
                .with(animation3)
                .with(animation4)
            this.duration = duration
            this.startDelay = startDelay
            start()
        }
        animatorSet.addListener(BoostingAnimatorListener())
    }

    private fun animateCounter(duration: Long, count: Int) {
        // Does nothing for zero; otherwise it counts from count down to 0 after a 400 ms delay and
        // writes each value into tv_software.
        if (count == 0) return
        ValueAnimator.ofInt(count, 0).apply {
            this.duration = duration
            startDelay = 400L
            start()
            addUpdateListener {
                findViewById<TextView>(R.id.tv_software).text = it.animatedValue.toString()
            }
        }
    }

    /**
     * 播放火箭动画
     */
    fun playRocketAnimation(callback: Callback0<KotlinUnit>) {
        AppEventTracker.trackEvent(StringDecoder.decode(""))
        findViewById<LottieAnimationView>(R.id.lottie_view_rocket).apply {
            visibility = View.VISIBLE
            playAnimation()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    callback.invoke()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
        }
        if (context != null && context is NewQuickenActivity) {
            val activity = context as NewQuickenActivity
            mQuickModel = ViewModelProvider(activity).get(QuickenModel::class.java)
            findViewById<TextView>(R.id.tv_software).text = "${(mQuickModel?.getAppList()?.value?.size ?: 0)}款"
        }

        appDatas = mQuickModel?.getAppList()?.value ?: null
        if (appDatas == null) return

        findViewById<TextView>(R.id.tv_software).text = (appDatas?.size ?: 0).toString()
        // Two icons share the list, so each takes half; for 9 apps, counter is 4 and every cycle
        // lasts 4000 / 4 = 1000 ms, with icons offset by 100 ms and 500 ms.
        val counter = (appDatas?.size ?: 0) / 2
        if (counter == 0) return
        val preIconDuration = (4000 / counter).toLong()
        val iconDuration1: ImageView = findViewById<ImageView>(R.id.iv_boost_app_icon)
        animateIcon(iconDuration1, preIconDuration, 100L, counter)
        val iconDuration2 = findViewById<ImageView>(R.id.iv_boost_app_icon2)
        animateIcon(iconDuration2, preIconDuration, 500L, counter)
        // The counter spans the same 4000 ms budget that the icon cycles divide.
        animateCounter(4000L, appDatas?.size ?: 0)
    }

    fun release() {
    }
}
