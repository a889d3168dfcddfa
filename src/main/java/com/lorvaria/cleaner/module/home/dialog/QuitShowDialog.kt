/*
 * A centered dialog that shows an icon, a title, some text and one button, reports a tracking
 * event for the configured action, and runs two ad workers. Callers construct it and then call
 * setData, which fills the views, loads a banner into the fl_ad container and preloads an
 * interstitial. The key listener consumes back presses. The first press shows a toast, and a
 * second press within five seconds shows the loaded interstitial or requests it again. Closing
 * that interstitial dismisses the dialog and starts a decoded intent. The back handler and the
 * interstitial callbacks share the adRequesting and adLoaded flags.
 */
package com.lorvaria.cleaner.module.home.dialog

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.view.RippleButtonView
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.AppStatePrefs
import unnamed.BaseDialog
import unnamed.Callback0
import unnamed.DebugLog
import unnamed.AppEventTracker
import unnamed.KotlinUnit
import unnamed.StringDecoder

/**
 * 描述：退出展示弹框
 */
class QuitShowDialog(private val activity: FragmentActivity?) : BaseDialog(activity) {

    /**
     * The action code that trackAction reports. It stays ACTION_NONE until setData runs, and no
     * when branch matches -1, so nothing is tracked for it.
     */
    private var clickAction = ACTION_NONE
    /**
     * Starts at 0, so the first back press always takes the toast branch, because the current time
     * minus 0 far exceeds 5000.
     */
    private var lastBackPressTime = 0L
    private var interstitialAdWorker: AdWorker? = null
    /**
     * Stops loadInterstitialAd from starting a second request. Only the failure and close
     * callbacks clear it; onAdLoaded does not, so a loaded ad also blocks new requests.
     */
    private var adRequesting = false
    /**
     * Set only by the interstitial's onAdLoaded. handleBackKey shows the ad only while this is
     * true.
     */
    private var adLoaded = false
    /**
     * Created on the first loadDeepCleanResultFlowAd call and reused afterwards, so later setData
     * calls reload the same banner worker.
     */
    private var bannerAdWorker: AdWorker? = null
    private val logTag = StringDecoder.decode("")

    init {
        setContentView(R.layout.dialog_quit_show_layout)
        // The close icon tracks the same action as the main button but never invokes the caller's
        // callback.
        findViewById<ImageView?>(R.id.iv_close)?.setOnClickListener {
            trackAction(clickAction)
            dismiss()
        }

        // The ad container stays hidden until the banner's onAdLoaded makes it visible.
        findViewById<FrameLayout>(R.id.fl_ad).visibility = View.GONE
    }

    override fun initWindow() {
        window?.attributes?.apply {
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = this
        }
        // Touches outside do not dismiss the dialog, and handleBackKey consumes back presses, so
        // the dialog only closes through its buttons or a closed interstitial.
        setCanceledOnTouchOutside(false)
        setOnKeyListener { _, keyCode, event ->
            handleBackKey(event, keyCode)
        }
    }

    /**
     * Null resId and empty strings keep the layout defaults. The button gets a listener only when
     * btText is non-empty; with an empty btText it still animates but does nothing when clicked.
     */
    fun setData(
        clickAction: Int,
        resId: Int?,
        title: String?,
        content: String?,
        btText: String?,
        callback: Callback0<KotlinUnit>
    ) {
        this.clickAction = clickAction
        if (resId != null) {
            findViewById<ImageView?>(R.id.iv_ic)?.setImageResource(resId)
        }
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.tv_title)?.text = title
        }
        if (!TextUtils.isEmpty(content)) {
            findViewById<TextView>(R.id.tv_content)?.text = content
        }
        if (!TextUtils.isEmpty(btText)) {
            findViewById<RippleButtonView?>(R.id.tv_bt)?.tvBtn?.text = btText
            findViewById<RippleButtonView?>(R.id.tv_bt)?.setOnClickListener {
                callback.invoke()
                trackAction(clickAction)
                dismiss()
            }
        }

        // This lookup is non-null, unlike the nullable ones above, so the layout must contain
        // tv_bt.
        findViewById<RippleButtonView>(R.id.tv_bt).startRipple()
        findViewById<RippleButtonView>(R.id.tv_bt).startAnim()
        activity?.let { loadDeepCleanResultFlowAd(it) }

        // Skipped once an interstitial has loaded; loadInterstitialAd also returns early while a
        // request is pending.
        if (!adLoaded) {
            loadInterstitialAd()
        }
    }

    /**
     * Acts only on a back key-down and returns true to consume it. Other keys and key-ups return
     * false and keep their default handling. For example, a press at t=10000 shows the toast and
     * stores 10000. A press at t=13000 is 3000 ms later, under 5000, so it shows or requests the
     * ad. That branch does not update lastBackPressTime, so presses count from the toasted one.
     */
    private fun handleBackKey(event: KeyEvent, keyCode: Int): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackPressTime < 5000) {  // 5秒窗口
                if (adLoaded) {
                    activity?.let { interstitialAdWorker?.show(it) }
                } else {
                    loadInterstitialAd()
                }
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
                lastBackPressTime = currentTime
            }
            return true
        }
        return false
    }

    /**
     * Dismisses only while the host activity is alive. It then starts an intent built from a
     * decoded action and category; nothing starts when activity is null.
     */
    private fun navigateHome() {
        if (activity?.isFinishing == false && !activity.isDestroyed) {
            dismiss()
        }
        val intent = Intent(StringDecoder.decode(""))
        intent.addCategory(StringDecoder.decode(""))
        activity?.startActivity(intent)
    }

    /**
     * Maps each action code to a tracking event; any other code sends nothing.
     */
    private fun trackAction(clickAction: Int) {
        when (clickAction) {
            ACTION_DEEP -> AppEventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            )
            ACTION_MY -> AppEventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            )
            ACTION_POWER -> AppEventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            )
            ACTION_COOL -> AppEventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            )
            ACTION_NOTIFY -> AppEventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            )
        }
    }

    private fun loadInterstitialAd() {
        if (adRequesting) return
        adRequesting = true
        // Cleared before the request, so a back press made while it is pending takes the load
        // branch instead of showing an unloaded worker.
        adLoaded = false

        val adRequest = SceneAdRequest(StringDecoder.decode(""))
        val adWorkerParams = AdWorkerParams()
        activity ?: return

        // Each call replaces the previous interstitial worker.
        interstitialAdWorker = AdWorker(activity, adRequest, adWorkerParams,
            object : SimpleAdListener() {
                override fun onAdLoaded() {
                    DebugLog.log(logTag + StringDecoder.decode(""))
                    adLoaded = true
                }

                override fun onAdShowed() {
                    DebugLog.log(logTag + StringDecoder.decode(""))
                    super.onAdShowed()
                }

                override fun onAdFailed(eCode: String?) {
                    super.onAdFailed(eCode)
                    DebugLog.log(logTag + StringDecoder.decode("") + eCode)
                    // Clearing both flags lets the next back press or setData call start a fresh
                    // request.
                    adRequesting = false
                    adLoaded = false
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    DebugLog.log(logTag + StringDecoder.decode(""))
                    adRequesting = false
                    adLoaded = false
                    // Closing the interstitial resets the flags and is what takes the user out
                    // through navigateHome.
                    navigateHome()
                }
                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    DebugLog.log(logTag + StringDecoder.decode(""))
                    super.onAdShowFailed(errorInfo)
                    DebugLog.log(logTag + StringDecoder.decode("") + errorInfo?.message)
                    adRequesting = false
                    adLoaded = false
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                    DebugLog.log(logTag + StringDecoder.decode(""))
                    adRequesting = false
                    adLoaded = false
                }
            })
        interstitialAdWorker?.load()
    }

    private fun loadDeepCleanResultFlowAd(activity: Activity) {
        // Returns early when the container is missing or AppStatePrefs judges the activity
        // invalid.
        val fl_ad = findViewById<FrameLayout?>(R.id.fl_ad) ?: return
        if (AppStatePrefs.isActivityInvalid(activity) || fl_ad == null) return

        if (bannerAdWorker == null) {
            bannerAdWorker = AdWorker(
                activity,
                SceneAdRequest(StringDecoder.decode("")),
                AdWorkerParams().apply { setBannerContainer(fl_ad) },
                object : SimpleAdListener() {
                    override fun onAdLoaded() {
                        // The container becomes visible only after a successful load, and
                        // onAdFailed hides it again.
                        fl_ad.visibility = View.VISIBLE
                        bannerAdWorker?.show(activity)
                    }

                    override fun onAdFailed(msg: String?) {
                        super.onAdFailed(msg)
                        fl_ad.visibility = View.GONE
                    }
                }
            )
        }
        // Runs on every setData call, whether the worker was just created or already existed.
        bannerAdWorker?.load()
    }

    /**
     * Action codes passed to setData; each selects the event that trackAction reports.
     */
    companion object {
        const val ACTION_NONE = -1
        const val ACTION_DEEP = 1
        const val ACTION_MY = 2
        const val ACTION_POWER = 3
        const val ACTION_COOL = 4
        const val ACTION_NOTIFY = 5
    }

    /**
     * Returns the activity given to the constructor, which may be null.
     */
    fun getActivity(): FragmentActivity? {
        return activity
    }

}
