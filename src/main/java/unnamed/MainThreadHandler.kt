/*
 * Schedules callbacks on the main looper, tagging each with an optional token so cancel can later
 * remove every pending message posted with that token.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class MainThreadHandler {

    private val mHandler = Handler(Looper.getMainLooper())

    fun postRunnable(callback: Runnable) {
    }

    fun cancel(token: Any) = mHandler.removeCallbacksAndMessages(token)

    fun postAtTime(token: Any?, callback: Callback0<KotlinUnit>) {
        // An uptime of 0 is already past, so the callback runs on a following main-loop turn.
        mHandler.postAtTime({
            callback()
        }, token, 0)
    }

    fun postImmediately(callback: Callback0<KotlinUnit>) = postAtTime(null, callback)

    fun postDelayed(delayMillis: Long, token: Any? = null, callback: Callback0<KotlinUnit>) {
        // The delay becomes an absolute uptime; e.g. 500 ms at uptime 10000 runs at 10500.
        mHandler.postAtTime({
            callback()
        }, token, delayMillis + SystemClock.uptimeMillis())
    }

    fun postDelayed(delayMillis: Long, callback: Callback0<KotlinUnit>) = postDelayed(delayMillis, null, callback)

    fun postDelayedRunnable(delayMillis: Long, token: Any? = null, callback: Runnable) {
        mHandler.postAtTime(callback, token, delayMillis + SystemClock.uptimeMillis())
    }

    fun postCallback(callback: Callback0<KotlinUnit>) {
    }
}
