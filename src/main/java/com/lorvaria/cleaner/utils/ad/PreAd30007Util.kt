/*
 * Loads one ad into a single AdWorker and shows it either at once or as soon as loading ends.
 * adShowable, loading and showPending record whether a loaded ad is ready, whether a load is
 * running, and whether showAd asked for display before the load finished. showAd checks the ad
 * switch, the ad config and the load permission, then shows the ad, starts a load, or leaves
 * showPending set for onAdLoaded. After a close, a load failure or a show failure, the listener
 * drops the worker and clears the flags, so the next loadAd builds a new worker.
 */
package com.lorvaria.cleaner.utils.ad

import android.app.Activity
import android.content.Context
import com.lorvaria.base.utils.LogUtils
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.AppStatePrefs
import unnamed.AppFlagStore
import unnamed.AdManager
import unnamed.AdStats
import unnamed.DeviceStateHelper
import unnamed.StringDecoder

/**
 * 加载广告
 */
object PreAd30007Util {

    /**
     * 广告持有者
     */
    private var adWorker: AdWorker? = null

    /**
     * 广告是否可以显示：广告已经加载成功
     */
    private var adShowable = false

    /**
     * 是否正在加载
     */
    private var loading = false

    /**
     * 是否等待显示
     */
    @Volatile
    private var showPending = false

    /**
     * Called after close, failure and show, so that showAd does not offer a used or failed ad
     * again.
     */
    private fun resetFlags() {
        adShowable = false; showPending = false
    }

    /**
     * 加载广告
     */
    fun loadAd(context: Context?, b: Boolean) {
        if (null == context) return


        // If either the stored switch or the ad config is off, the stored switch is also set off,
        // so later calls stop here.
        if (AppFlagStore.isAdSwitchOn().not() || AdManager.getInstance().config.isEnabled.not()) {
            AppFlagStore.setAdSwitch(false) // 关闭全局开关
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (AppStatePrefs.isDestroyed(context) || DeviceStateHelper.isSilent()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        // Set before the worker check; onAdLoaded and the close and failure callbacks clear it.
        loading = true

        if (adWorker == null) {
            val params = AdWorkerParams()
            params.setBannerContainer(null)
            adWorker = AdWorker(context, SceneAdRequest(StringDecoder.decode("")), params, object : SimpleAdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    LogUtils.log(StringDecoder.decode(""))
                    // Dropping the worker lets the next loadAd create and load a fresh one.
                    adWorker = null
                    resetFlags()
                    loading = false
                    // 记录
                    AdStats.record(StringDecoder.decode(""))
                }

                override fun onAdLoaded() {
                    adShowable = true
                    loading = false
                    // The ad pops up only if showAd is waiting and the context can host it; with
                    // any other context the ad is only preloaded.
                    val canPopupAd = showPending && context is Activity
                    LogUtils.log(StringDecoder.decode("") + canPopupAd)
                    if (canPopupAd) {
                        adWorker?.show(context as Activity)
                    }
                }

                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                    adWorker = null
                    resetFlags()
                    loading = false
                    LogUtils.log(StringDecoder.decode(""))
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo) {
                    super.onAdShowFailed(errorInfo)
                    LogUtils.log(StringDecoder.decode("") + errorInfo.message)
                    adWorker = null
                    resetFlags()
                    loading = false
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    LogUtils.log(StringDecoder.decode(""))
                    // Once the ad is shown, the flags return to idle, while the worker is kept
                    // until onAdClosed drops it.
                    resetFlags()
                    loading = false
                }
            })
            LogUtils.log(StringDecoder.decode(""))
            adWorker?.load()
        } else {
            LogUtils.log(StringDecoder.decode(""))
        }
    }

    /**
     * 销毁广告
     */
    fun destroyAd() {
        adWorker?.destroy()
        adWorker = null
    }

    fun showAd(activity: Activity?) {
        if (null == activity) return
        if (AppFlagStore.isAdSwitchOn().not() || AdManager.getInstance().config.isEnabled.not()) {
            AppFlagStore.setAdSwitch(false) // 关闭全局开关
            LogUtils.log(StringDecoder.decode(""))
            return
        }


        // The permission is required here and used up below, so each time it is granted allows one
        // show attempt.
        if (AppFlagStore.isLoadAllowed().not()) {
            AppFlagStore.setLoadAllowed(false)
            LogUtils.log(StringDecoder.decode(""))
            return
        }

        if (AppStatePrefs.isDestroyed(activity) || DeviceStateHelper.isSilent()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        // 关闭全局可加载的权限
        AppFlagStore.setLoadAllowed(false)

        // Three outcomes: show the ready ad, start a load and wait, or wait for the load that is
        // already running.
        if (adShowable) {
            showPending = false
            adWorker?.show(activity)
            LogUtils.log(StringDecoder.decode(""))
        } else if (adShowable.not() && loading.not()) {
            showPending =true
            loadAd(context = activity, b = true) // 第二个参数未被使用
            LogUtils.log(StringDecoder.decode(""))
        } else {
            showPending = true
            if (loading.not()) {
                loadAd(context = activity, b = true) // 第二个参数未被使用
            }
            LogUtils.log(StringDecoder.decode(""))
        }
    }
}
