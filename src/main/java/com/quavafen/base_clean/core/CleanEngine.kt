package com.quavafen.base_clean.core

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import java.io.File
import unnamed.JunkSizeHolder

/**
 * Junk and memory scan engine: sums app cache, temp, log and thumbnail files, reads RAM use; results come on a handler.
 */
class CleanEngine {
    companion object {
        private val JUNK_DIRS = setOf("cache", ".cache", "thumbnails", ".thumbnails")
        private val JUNK_SUFFIXES = listOf(".tmp", ".temp", ".log")

        fun scanJunk(context: Context, callback: (Long, Boolean) -> Any?, handler: Handler?) {
            val appContext = context.applicationContext
            Thread {
                val size = junkSize(appContext.cacheDir, true) +
                        junkSize(Environment.getExternalStorageDirectory(), false)
                JunkSizeHolder.INSTANCE.junkPair = Pair(size, System.currentTimeMillis())
                (handler ?: Handler(Looper.getMainLooper())).post { callback(size, true) }
            }.start()
        }

        fun getAllJunkFile(context: Context, callback: (Long, Boolean) -> Any?, handler: Handler?) =
            scanJunk(context, callback, handler)

        fun scanMemory(context: Context, callback: (Long, Boolean) -> Any?, handler: Handler?) {
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            val used = memoryInfo.totalMem - memoryInfo.availMem
            (handler ?: Handler(Looper.getMainLooper())).post { callback(used, true) }
        }

        private fun junkSize(file: File?, inJunkDir: Boolean): Long {
            if (file == null) return 0L
            val name = file.name.lowercase()
            if (file.isDirectory) {
                val junkDir = inJunkDir || name in JUNK_DIRS
                return file.listFiles()?.sumOf { junkSize(it, junkDir) } ?: 0L
            }
            return if (inJunkDir || JUNK_SUFFIXES.any { name.endsWith(it) }) file.length() else 0L
        }
    }
}
