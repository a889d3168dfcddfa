/*
 * Shows a completion screen and reports when its animation ends. The constructor inflates the
 * layout into the view itself. showFinish then fills the two title texts, reveals the finish
 * animation and description, decides whether the ad row is shown, plays the animation and invokes
 * the caller's callback when it ends. The ad row stays hidden whenever AppStatePrefs.shouldHideAd
 * reports true, whatever the showAd argument says.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import kotlinx.android.synthetic.main.animation_finish_view_layout.view.*
import unnamed.AppStatePrefs
import unnamed.Callback0
import unnamed.KotlinUnit

class AnimationFinishView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    init {
        // Passing this as root with attachToRoot true makes the inflated children direct children
        // of this view, so the synthetic ids used below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.animation_finish_view_layout, this, true)
    }

    var appDatasIndex = 0
    var mQuickModel: QuickenModel? = null
    var appDatas: ArrayList<BoostAppInfo>? = null

    fun showFinish(callback: Callback0<KotlinUnit>, title: String?, subTitle: String?, showAd: Boolean) {
        // Kotlin's toString on a null String? yields the text "null", so a null title or subtitle
        // is shown as that word rather than as an empty label.
        tv_title.setText(title.toString())
        tv_sub_title.setText(subTitle.toString())
        lottieview_finish.setVisibility(View.VISIBLE)
        ll_boost_finish_desc.setVisibility(View.VISIBLE)
        if (AppStatePrefs.shouldHideAd(context)) {
            ll_play_ad.setVisibility(View.GONE)
        } else {
            ll_play_ad.setVisibility(if (showAd) View.VISIBLE else View.GONE)
        }

        lottieview_finish.playAnimation()
        // The listener is attached right after playAnimation; onAnimationEnd runs the callback
        // once the finish animation completes, while a cancelled animation does not run it.
        lottieview_finish.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                callback.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        ll_boost_finish_desc.setVisibility(View.VISIBLE)
    }

    fun reset() {
    }
}
