/*
 * Checks whether this app's package is among the notification listener packages the user has
 * enabled, using either a passed context or the context held by KeepAliveContextHolder, and gates
 * the feature on the running SDK level.
 */
package unnamed

import android.content.Context
import android.os.Build

import androidx.core.app.NotificationManagerCompat

object NotificationListenerHelper {

    /**
     * Mutable threshold read by isEnabledForSdk; with the default of 18, a device on API 17 is
     * reported as unsupported.
     */
    var minSdk = 18

    fun isNotificationListenerEnabled(context: Context): Boolean {
        val packageName = context.packageName
        val enabledListenerPackages =
            NotificationManagerCompat.getEnabledListenerPackages(context)
                ?: return false
        return enabledListenerPackages.contains(packageName)
    }

    /**
     * 判断当前环境是否支持该功能。
     *
     * 实现为：SDK >= minSdk 且 [isAvailable] 返回 true
     */
    fun isEnabledForSdk(context : Context?): Boolean {
        if (Build.VERSION.SDK_INT < minSdk) return false
        return isAvailable(context)
    }

    /**
     * 总是返回 true。
     */
    fun isAvailable(context : Context?): Boolean = true

    fun isCurrentAppListenerEnabled(): Boolean {
        val enabledListenerPackages =
            NotificationManagerCompat.getEnabledListenerPackages(KeepAliveContextHolder.context)
        // Uses the app-wide context from KeepAliveContextHolder instead of a passed one.
        return enabledListenerPackages.contains(KeepAliveContextHolder.context.packageName)
    }

    fun checkPackageManager() {
        try {
            if (isCurrentAppListenerEnabled()) {
                val packageManager = KeepAliveContextHolder.context.packageManager
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Settings intent action that opens the notification access screen.
     */
    const val ACTION_NOTIFICATION_LISTENER_SETTINGS =
        "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"
    const val TAG = "XNotificationListenerSe"
}
