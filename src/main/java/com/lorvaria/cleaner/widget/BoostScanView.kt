/*
 * Runs a timed scan animation and reports when it ends. startScan plays the scan animation view
 * and two spinning image animators. When the second spinner finishes its repeats, it hands
 * tv_software to the registered ScanCallback, fills a random memory percentage, hides both
 * spinners, shows the software count and invokes the caller's callback. The software count comes
 * from the QuickenModel of the hosting NewQuickenActivity and is refreshed on each loop of the
 * scan animation and again at the end.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import kotlin.random.Random
import kotlinx.android.synthetic.main.view_boost_scan_layout.view.*
import unnamed.Callback0
import unnamed.KotlinUnit
import unnamed.RandomUtils
import unnamed.StringDecoder
import unnamed.ValueRange

class BoostScanView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_boost_scan_layout, this, true)
    }

    /**
     * Optional listener; when it is null, the end of the scan notifies only the callback passed to
     * startScan.
     */
    private var callBack: ScanCallback? = null

    fun setCallBack(callBack: ScanCallback?) {
        this.callBack = callBack
    }

    interface ScanCallback {
        fun onTextViewReady(textView: TextView)
    }

    /**
     * Built lazily on first access, so iv_rotation must already be inflated; it animates the
     * property named by the decoded string from 0 to 360.
     */
    val rotationAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(iv_rotation, StringDecoder.decode(""), 0F, 360F)
    }

    val rotationAnimator2: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(iv_rotation2, StringDecoder.decode(""), 0F, 360F)
    }

    val translationAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(ll_memory_acceleration, StringDecoder.decode(""), ll_memory_acceleration.translationX, -ll_memory_acceleration.width.toFloat())
    }

    val translationAnimator2: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(ll_software_acceleration, StringDecoder.decode(""), ll_memory_acceleration.translationX, -ll_memory_acceleration.width.toFloat())
    }

    /**
     * Fills the count only when the context is a NewQuickenActivity whose activity-scoped
     * QuickenModel holds a non-empty app list; otherwise the text is left unchanged. For example,
     * 3 apps give the text "3款".
     */
    private fun updateSoftwareCount() {
        if (context is NewQuickenActivity) {
            (context as NewQuickenActivity).apply {
                var model: QuickenModel = ViewModelProvider(this).get(QuickenModel::class.java)
                if (model.appList.value != null && ((model.appList.value?.size ?: 0) > 0)) {
                    tv_software.setText("${model.appList.value?.size}款")
                }
            }
        }
    }

    fun startScan(callback: Callback0<KotlinUnit>) {
        lottie_view_scan.playAnimation()
        lottie_view_scan.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                // Each loop of the scan animation refreshes the count, so it picks up the app list
                // once the model fills it.
                updateSoftwareCount()
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        // repeatCount 4 means five runs of 1000 ms each, so this spinner turns for about 5
        // seconds.
        rotationAnimator.apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = 4
            duration = 1000
            interpolator = LinearInterpolator()
            start()
        }
        // This spinner also makes five one-second runs, so its end listener fires about 5 seconds
        // after startScan and drives the end of the scan.
        rotationAnimator2.apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = 4
            duration = 1000
            start()
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                @SuppressLint("")
                override fun onAnimationEnd(animation: Animator?) {
                    // The ScanCallback receives the text view before updateSoftwareCount refreshes
                    // it and before it is made visible.
                    callBack?.onTextViewReady(tv_software)
                    // The number drawn by RandomUtils.random within ValueRange(10, 18) is shown
                    // with a percent sign; a draw of 14 gives "14%".
                    tv_memory_acceleration.setText("${RandomUtils.random(ValueRange(10, 18), Random.Default)}%")
                    iv_rotation.visibility = View.GONE
                    updateSoftwareCount()
                    tv_software.visibility = View.VISIBLE
                    iv_rotation2.visibility = View.GONE
                    // The caller's callback runs last, after every view has been switched to its
                    // finished state.
                    callback.invoke()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
        }
    }

    fun reset() {
    }


    private fun startTranslationAnimations(callback: Callback0<KotlinUnit>) {
        translationAnimator.duration = 500
        translationAnimator2.duration = 500
        translationAnimator.startDelay = 250
        translationAnimator.start()
        translationAnimator2.startDelay = 500
        translationAnimator2.start()

        translationAnimator2.addListener(object : Animator.AnimatorListener {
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
}
