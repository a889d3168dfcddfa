package com.quavafen.base_clean.z_file.async

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.quavafen.base_clean.z_file.content.ZFileBean
import unnamed.Callback1
import unnamed.CallbackResult

/** Lists a folder's files on a worker thread and hands the list to the block on the main thread. */
abstract class ZFileAsync(protected val context: Context, private val block: Callback1<List<ZFileBean>, CallbackResult>) {

    abstract fun loadFiles(relativePath: String?): List<ZFileBean>?

    fun start(relativePath: String?) {
        Thread {
            val files = loadFiles(relativePath) ?: emptyList()
            Handler(Looper.getMainLooper()).post { block.invoke(files) }
        }.start()
    }
}
