package com.lorvaria.base

import android.app.Application
import android.content.Context
import unnamed.AppContextHolder
import unnamed.MmkvStore

/** App-wide access to the Application, its context and the user's location name. */
class CommonApp private constructor() {
    fun getApplication(): Application = AppContextHolder.getApplication()

    fun getContext(): Context = AppContextHolder.getContext()

    fun getLocation(): String = MmkvStore.getString(KEY_LOCATION)

    companion object {
        private const val KEY_LOCATION = "location"
        private val instance = CommonApp()

        @JvmStatic
        fun getInstance(): CommonApp = instance

        @JvmStatic
        fun getApp(): CommonApp = instance
    }
}
