/*
 * Preloads one ad and shows it when the caller asks, keeping a single AdWorker in this object and
 * tracking its progress in state. loadAd builds the worker and its listener once, and the listener
 * moves state forward as the ad loads, fails or is shown. showAd then shows an ad that is already
 * loaded, waits for a load that is still running, starts a new load, or reports an earlier failure
 * straight to callback. When showAd is waiting (adLoaded), the listener shows the ad on load or
 * invokes callback on failure, and it also invokes callback when the ad closes. destroyAd drops
 * the worker so that a later loadAd can build a new one.
 */
package com.lorvaria.cleaner.utils.ad

import android.app.Activity
import com.lorvaria.base.utils.LogUtils
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.AppStatePrefs
import unnamed.AppFlagStore
import unnamed.AdStats
import unnamed.Callback0
import unnamed.DeviceStateHelper
import unnamed.AppEventTracker
import unnamed.KotlinUnit
import unnamed.StringDecoder

object PreAd30006Util{

    /** 预加载ad  */
    private var adWorker: AdWorker? = null

    /** 关闭回调  */
    var callback: Callback0<KotlinUnit>? = null


    /** 是否等待加载完成后显示  */
    @Volatile
    private var adLoaded = false

    /** 是否跳过广告  */
    var skipAd = false

    /** 状态  */
    var state = -1

    fun loadAd(activity: Activity?) {
        if (!AppFlagStore.isAdSwitchOn()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (skipAd) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (activity == null) return
        if (AppStatePrefs.isDestroyed(activity) || DeviceStateHelper.isSilent()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        // The load permission is used up on the next line, so a second loadAd stops here until the
        // flag is set true again.
        if (!AppFlagStore.isLoadAllowed()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        AppFlagStore.setLoadAllowed(false)
        state = 0
        AppEventTracker.track(StringDecoder.decode(""))
        // The listener captures this activity and uses it later for show in onAdLoaded.
        if (adWorker == null) {
            val params = AdWorkerParams()
            params.setBannerContainer(null)
            adWorker = AdWorker(activity, SceneAdRequest(StringDecoder.decode("")), params, object : SimpleAdListener() {
                override fun onAdClosed() {
                    LogUtils.log(StringDecoder.decode(""))
                    super.onAdClosed()
                    AppEventTracker.track(StringDecoder.decode(""))
                    AdStats.record(StringDecoder.decode(""))
                    callback?.invoke()
                }

                override fun onAdLoaded() {
                    LogUtils.log(StringDecoder.decode("") + adLoaded)
                    AppEventTracker.track(StringDecoder.decode(""))
                    state = 1
                    // For example, if showAd ran while state was 0, adLoaded is true and the ad is
                    // shown at once with state 2.
                    if (adLoaded) {
                        state = 2
                        adWorker?.show(activity)
                    }
                }

                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                    LogUtils.log(StringDecoder.decode("") + msg + ")")
                    AppEventTracker.track(StringDecoder.decode(""))
                    state = 3
                    // A failure invokes callback only when showAd is waiting; otherwise state 3
                    // lets the next showAd report it.
                    if (adLoaded) {
                        adLoaded = false
                        callback?.invoke()
                    }
                }


                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                    LogUtils.log(StringDecoder.decode(""))
                    AppEventTracker.track(StringDecoder.decode(""))
                    state = 4
                    if (adLoaded) {
                        adLoaded = false
                        callback?.invoke()
                    }
                }

                override fun onAdShowed() {
                    LogUtils.log(StringDecoder.decode(""))
                    super.onAdShowed()
                    AppEventTracker.track(StringDecoder.decode(""))
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    super.onAdShowFailed(errorInfo)
                    AppEventTracker.track(StringDecoder.decode(""))
                    LogUtils.log(StringBuilder().append(StringDecoder.decode("")).append(errorInfo?.message).append(')').toString())
                    state = 4
                    if (adLoaded) {
                        adLoaded = false
                        callback?.invoke()
                    }
                }
            })
            adWorker?.load()
        } else {
            LogUtils.log(StringDecoder.decode(""))
        }
    }

    /**
     * Clearing the field lets the next loadAd create a new worker instead of only logging.
     */
    fun destroyAd() {
        adWorker?.destroy()
        adWorker = null
    }

    @JvmStatic
    fun resetState() {
    }

    fun showAd(activity: Activity?) {
        if (activity == null) return
        if (!AppFlagStore.isAdSwitchOn()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (skipAd) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (AppStatePrefs.isDestroyed(activity) || DeviceStateHelper.isSilent()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        AppEventTracker.track(StringDecoder.decode(""))
        // Earlier load or show failures end the flow at once through callback instead of retrying.
        if (state == 3 || state == 4) {
            AppEventTracker.track(StringDecoder.decode(""))
            callback?.invoke()
            return
        }
        if (state == 1) {
            state = 2
            AppEventTracker.track(StringDecoder.decode(""))
            adWorker?.show(activity)
            LogUtils.log(StringDecoder.decode(""))
        } else if (state != 1 && state != 0) {
            adLoaded = true
            AppEventTracker.track(StringDecoder.decode(""))
            loadAd(activity)
            LogUtils.log(StringDecoder.decode(""))
        } else {
            adLoaded = true
            LogUtils.log(StringDecoder.decode(""))
        }
    }


}
