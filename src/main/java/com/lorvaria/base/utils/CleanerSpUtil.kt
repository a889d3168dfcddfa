package com.lorvaria.base.utils

import com.tencent.mmkv.MMKV
import unnamed.AppContextHolder

/** Set-up of the cleaner's key-value store: prepares MMKV under the app's files folder. */
object CleanerSpUtil {
    fun init() {
        MMKV.initialize(AppContextHolder.getContext())
    }

    fun getCleanTime(): Long = unnamed.CleanTimeStore.getInstance().getLastCleanTime()

    fun getDeepCleanTime(): Long = unnamed.CleanTimeStore.getInstance().getLastDeepCleanTime()
}
