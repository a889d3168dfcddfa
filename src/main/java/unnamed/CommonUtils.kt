/*
 * Gathers Android helper routines into one singleton: drawables rendered to square bitmaps,
 * display size and screen-state queries, permission and keyguard checks, package install and
 * version lookups, liveness tests for views, fragments and activities, and activity launches that
 * report failure as false. Some lookups are cached after their first success, the version name and
 * code in fields of this object and the process id and install time in PrefsCache, so later calls
 * skip the system query. The nested FrequencyLimiter builds on getFirstInstallTime and isExpired.
 * Its check methods compare a timestamp stored in a SettingsStore under its key against an
 * interval, and recordNow writes that timestamp.
 */
package unnamed

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.PowerManager
import android.os.Process
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

import kotlin.math.abs

object CommonUtils {
    
    private const val DATE_PATTERN = "yyyy-MM-dd"
    /**
     * Formats in the default time zone and locale, so isSameDay compares calendar days as text
     * such as 2024-03-05.
     */
    private val dateFormat = SimpleDateFormat(DATE_PATTERN, Locale.getDefault())
    private var cachedVersionName: String? = null
    private var cachedVersionCode: Int? = null
    /**
     * Seeded from the wall clock once, when the object is first initialised.
     */
    private val random = Random(System.currentTimeMillis())
    /**
     * Scratch rectangle reused by drawableToBitmap to hold a drawable's own bounds while it is
     * drawn at another size.
     */
    private val bounds = Rect()

    fun formatTime(ms: Long): String {
        return ""
    }

    fun isEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    /**
     * nextInt(100) yields 0 to 99, so percent 30 is true for 30 of the 100 values; 0 or less is
     * never true and 100 or more is always true.
     */
    fun randomChance(percent: Int): Boolean {
        val value = random.nextInt(100)
        return value < percent
    }

    /**
     * The default store is fetched from SettingsStoreProvider on each call that omits it.
     */
    fun createLimiter(key: String, settings: SettingsStore = SettingsStoreProvider.getDefault()): FrequencyLimiter {
        return FrequencyLimiter(key, settings)
    }

    /**
     * Scales the drawable into a size by size ARGB_8888 bitmap; the bounds set here stay on the
     * drawable afterwards.
     */
    fun iconToBitmap(icon: Drawable, size: Int): Bitmap {
        val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val drawable = icon.mutate()
        try {
            drawable.setBounds(0, 0, size, size)
        } catch (e: Exception) {
        }
        drawable.draw(canvas)
        return bmp
    }

    /**
     * Bitmap.createBitmap throws for a size of zero or less, so size must be positive.
     */
    fun drawableToBitmap(drawable: Drawable, size: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val drawableMutated = drawable.mutate()
        // 保存原始边界，绘制后恢复
        bounds.set(drawableMutated.bounds)
        drawableMutated.setBounds(0, 0, size, size)
        drawableMutated.draw(canvas)
        drawableMutated.setBounds(bounds)
        return bitmap
    }

	/**
	 * Real metrics cover the whole display, including areas taken by system bars; returns null
	 * when the service lookup or metrics call throws.
	 */
	fun getRealWindowMetrics(context: Context): DisplayMetrics? {
		val realSize = DisplayMetrics()
		try {
			val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
			display.getRealMetrics(realSize)
			return realSize
		} catch (e: Exception) {
            realSize.heightPixels = 100
            realSize.widthPixels = 100
		}
		return null
	}
	
	/**
	 * Unlike getRealWindowMetrics, reports the size available to the app, which may leave out
	 * system decoration.
	 */
	fun getWindowMetrics(context: Context): DisplayMetrics? {
		val size = DisplayMetrics()
		try {
			val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
			display.getMetrics(size)
			return size
		} catch (e: Exception) {
			size.heightPixels = 100
			size.widthPixels = 100
		}
		return null
	}
	
	fun formatSize(ms: Long): String {
		return ""
	}
	
	fun formatCount(v: Long): String {
		return ""
	}

    /**
     * The pid cannot change within a process, so it is read once and kept in PrefsCache.
     */
    val processId: Int
        get() {
            if (PrefsCache.processId == null) {
                PrefsCache.processId = Process.myPid()
            }
            return PrefsCache.processId!!
        }

    /**
     * Trace: "42" gives 42, null or "" gives defaultValue, and "4x" throws NumberFormatException,
     * which is caught, so defaultValue is returned.
     */
    fun parseIntOrDefault(str: String?, defaultValue: Int): Int {
        var value = defaultValue
        if (str == null) return value
        try {
            if (str.isNotEmpty()) {
                value = str.toInt()
            }
        } catch (e: Exception) {
        }
        return value
    }

    fun formatDate(timestamp: Long): String {
        return ""
    }

    /**
     * Only ever sets the pending flag; nothing here clears it, and hasPendingFlag reads it back.
     */
    fun handleWindowInsets(context: Context, insets: WindowInsets) {
        if (isFullScreenGesture(context, insets)) {
            PrefsCache.setPendingFlag(true)
        }
    }

    fun isFragmentActive(fragment: Fragment): Boolean {
        return isFragmentAlive(fragment)
    }

    /**
     * True only when the view's context is itself an Activity; a null view or a wrapped Activity
     * context gives false, unlike getActivity, which unwraps.
     */
    fun isViewAlive(view: View?): Boolean {
        val settings = view?.context
        return settings is Activity && isActivityAlive(settings)
    }

    fun isActivityAlive(activity: Activity) = !activity.isFinishing
    
    // 长宽比大于16:9且底部手势区域较小时视为全面屏手势
    private fun isFullScreenGesture(context: Context, insets: WindowInsets):Boolean {
		// WindowInsets.getSystemGestureInsets exists only from API 29, so older devices report no
		// gesture mode.
		if (VERSION.SDK_INT < VERSION_CODES.Q) return false
		val metrics = getRealWindowMetrics(context)!!
		val maxSize = metrics.widthPixels.coerceAtLeast(metrics.heightPixels) // 较大的尺寸
		val minSize = metrics.widthPixels.coerceAtMost(metrics.heightPixels) // 较短的尺寸
		// 1080x2340 gives 2.17 > 1.78, so noGesture is false; exactly 1080x1920 gives 1.78, which
		// counts as no gesture.
		val noGesture = maxSize.toFloat() / minSize <= (16f / 9f)
		// The bottom gesture inset must be under 40 dp, converted to pixels for the current
		// density.
		val gestureBottom = insets.systemGestureInsets.bottom < DensityUtils.dpToPx(40)
		return !noGesture && gestureBottom
	}
    
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent): Boolean {
        try {
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
        }
        return false
    }

    @JvmStatic
    fun startActivitiesSafely(context: Context, intents: Array<Intent>): Boolean {
        try {
            if (context !is Activity) {
                for (i in intents) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivities(intents)
            return true
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * The main process is named after the package, while secondary processes carry a suffix such
     * as ":remote", so they compare unequal.
     */
    fun isMainProcess(context: Context = AppContextHolder.getContext().applicationContext): Boolean {
        return AppPackageUtils.getCurrentProcessName(context).equals(context.packageName)
    }

    /**
     * Reads the app-wide configuration, so it reflects the last configuration seen there;
     * landscape, undefined or a failed lookup all give false.
     */
    val isPortrait: Boolean
        get() {
            try {
                val context = AppContextHolder.getContext()
                val configuration = context.resources.configuration
                return configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            } catch (e: Exception) {
            }
            return false
        }

    /**
     * Display.STATE_VR exists only from API 26, hence the split; doze states count as off. If
     * reading the display throws, falls back to PowerManager, and an unknown answer there becomes
     * false.
     */
    fun isDisplayOn(context: Context): Boolean {
        try {
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val state = display.state
            if (VERSION.SDK_INT >= VERSION_CODES.O) {
                if (state == Display.STATE_ON) return true
                if (state == Display.STATE_VR) return true
            } else {
                if (state == Display.STATE_ON) {
                    return true
                }
            }
            return false
        } catch (e: Throwable) {
            val interactive = isScreenInteractive(context) ?: return false
            return interactive
        }
    }

    /**
     * Null means the query itself failed, which callers can tell apart from a screen reported off.
     */
    fun isScreenInteractive(context: Context): Boolean? {
        try {
            val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            return power.isScreenOn
        } catch (e: Throwable) {
        }
        return null
    }

    val isFlagSet: Boolean
        get() = PrefsCache.isFlagSet()

    /**
     * A duration of zero or less never expires. A timestamp in the future, as after the clock
     * moves back, counts as expired. Example: timestamp now-5000 with duration 3000 gives elapsed
     * 5000 > 3000, so true.
     */
    fun isExpired(timestamp: Long, duration: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val elapsed = currentTime - timestamp
        return duration > 0 && (elapsed < 0 || elapsed > duration)
    }

    val hasPendingFlag: Boolean
        get() = PrefsCache.hasPendingFlag()

    fun resetState() {
    }

    fun clearState() {
    }

    fun showToast(context: Context, message: String, longToast: Boolean = false) {
        Toast.makeText(context, message, if (longToast) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    fun setDebugState(manualTrigger: Boolean) {
    }

    fun logMessage(enable: Boolean, message: String) {
    }

    fun logError(enable: Boolean, ex: Exception) {
    }

    fun logWithException(enable: Boolean, message: String, ex: Exception) {
    }

    fun isSameDay(timestamp: Long): Boolean {
        return dateFormat.format(Date(timestamp)) == dateFormat.format(Date())
    }

    /**
     * The value is kept in PrefsCache once read; if the package lookup fails and nothing is
     * cached, returns 0 and tries again on the next call.
     */
    fun getFirstInstallTime(context: Context): Long {
        if (PrefsCache.getInstallTime() == null) {
            try {
                PrefsCache.setInstallTime(
                    context.applicationContext.packageManager.getPackageInfo(
                        context.packageName,
                        0
                    ).firstInstallTime
                )
            } catch (e: Exception) {
            }
        }
        return PrefsCache.getInstallTime() ?: 0L
    }

    /**
     * Falls back to "en" if reading the default locale throws.
     */
    fun getLanguage(): String {
        try {
            return Locale.getDefault().getLanguage()
        } catch (e: Exception) {
            Log.e("core.utils.common", "ERROR", e)
        }
        return Locale.ENGLISH.language
    }

    /**
     * Before API 23 only isKeyguardSecure exists, so that is used; any exception reports the
     * device as not secure.
     */
    fun isDeviceSecure(context: Context): Boolean {
        try {
            val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                @Suppress("DEPRECATION")
                return keyguard.isKeyguardSecure
            }
            return keyguard.isDeviceSecure
        } catch (ignored: Exception) {
        }
        return false
    }

    /**
     * Below API 23 permissions are granted at install time, so they count as held.
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * An empty result array, as from a cancelled request, counts as all granted.
     */
    fun allPermissionsGranted(grantResults: IntArray): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        for (result in grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    /**
     * Stops at the first missing permission; an empty array returns true.
     */
    fun hasPermissions(context: Context,permissions:Array<String>): Boolean {
        for (permission in permissions) {
            if (!hasPermission(context, permission)) {
                return false
            }
        }
        return true
    }

    /**
     * Example: firstInstallTime 1000 and lastUpdateTime 2500 differ by 1500 ms < 3000, so true;
     * after an update, lastUpdateTime moves later and the result becomes false.
     */
    fun isNewInstall(context: Context): Boolean {
        try {
            val packageManager = context.applicationContext.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            val firstInstallTime = packageInfo.firstInstallTime
            val lastUpdateTime = packageInfo.lastUpdateTime

            // 如果lastUpdateTime为0，或者与firstInstallTime相差很小（几秒内），视为新安装
            return lastUpdateTime <= 0 || abs(firstInstallTime - lastUpdateTime) < 3000
        } catch (ignored: Exception) {
        }
        return false
    }

    /**
     * Caches only after a successful read; a failure, including a null versionName, returns "" and
     * is retried next call.
     */
    fun getVersionName(): String {
        if (cachedVersionName != null) return cachedVersionName!!
        var version = ""
        try {
            version = AppContextHolder.getContext().applicationContext.packageManager
                .getPackageInfo(AppContextHolder.getContext().packageName, 0).versionName!!
            cachedVersionName = version
        } catch (throwable: Throwable) {
        }
        return version
    }

    /**
     * Uses the int versionCode field; like getVersionName, caches on success and returns 0 on
     * failure without caching.
     */
    fun getVersionCode(): Int {
        if (cachedVersionCode != null) return cachedVersionCode!!
        var version = 0
        try {
            val pi = AppContextHolder.getContext().applicationContext.packageManager
                .getPackageInfo(AppContextHolder.getContext().packageName, 0)
            version = pi.versionCode
            cachedVersionCode = version
        } catch (throwable: Throwable) {
        }
        return version
    }

    /**
     * Needs the fragment to be attached to a host activity that is not finishing.
     */
    fun isFragmentAlive(fragment: Fragment): Boolean {
        return !fragment.isDetached && fragment.activity != null && !fragment.activity!!.isFinishing
    }

    /**
     * default is in dp and is converted by DensityUtils.dpToPx unless it is 0; the TypedArray is
     * recycled after the single read.
     */
    fun getThemeDimensionPixelSize(context: Context, attr:Int, default:Int): Int {
		val ta = context.obtainStyledAttributes(intArrayOf(attr))
		val v = ta.getDimensionPixelSize(0, if(default==0) 0 else DensityUtils.dpToPx(default))
		ta.recycle()
		return v
	}
    
    /**
     * default is a color resource id, resolved before the attribute is read even when the theme
     * defines the color.
     */
    fun getThemeColor(context:Context, attr:Int, default:Int): Int {
		val ta = context.obtainStyledAttributes(intArrayOf(attr))
		val v = ta.getColor(0, context.resources.getColor(default))
		ta.recycle()
		return v
	}

    /**
     * Follows baseContext through nested wrappers until an Activity appears; returns null when the
     * chain ends at a non-wrapper context.
     */
    @JvmStatic
    fun getActivity(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * Each check method returns the same instance for chaining. Once limited turns true it stays
     * true, and later checks return without further reads.
     */
    class FrequencyLimiter  {
        private val key: String
        /**
         * Starts at 0, so the first check that sets limited passes true to setDebugState;
         * afterwards it holds whatever value that check stored.
         */
        private var lastRecord: Long = 0
        private val installTime: Long
        private val settings: SettingsStore
        private var limited = false
        private var touched = false

        constructor(key: String, settings: SettingsStore) {
            this.key = key
            // Read once at construction; 0 if the install time could not be obtained.
            installTime = getFirstInstallTime(AppContextHolder.getContext())
            this.settings = settings
        }

        /**
         * With lastRecord 0 the first gate, isExpired with duration 0, is false and so always
         * passes. Limited is then set when the time stored under key is older than expireInterval.
         * Example: stored now-7200000 with interval 3600000 is expired, so limited; a key never
         * written reads 0, which is expired for any positive interval.
         */
        fun checkInterval(expireInterval: Long): FrequencyLimiter {
            touched = true
            if (!isLimited()) {
                if (!CommonUtils.isExpired(installTime, lastRecord)) {
                    val previousCheck = settings.getLong(key, 0L)
                    if (CommonUtils.isExpired(previousCheck, expireInterval)) {
                        limited = true
                        setDebugState(lastRecord == 0L)
                        lastRecord = Long.MAX_VALUE
                    }
                }
            }
            return this
        }

        /**
         * Gated on the install being less than one day old; installTime 0, or any older install,
         * closes the gate, so limited is never set here.
         */
        fun checkDaily(interval: Long): FrequencyLimiter {
            touched = true
            if (!isLimited()) {
                if (!isExpired(installTime, DensityUtils.daysToMillis(1))) {
                    val previousCheck = settings.getLong(key, 0L)
                    if (isExpired(previousCheck, interval)) {
                        limited = true
                        setDebugState(lastRecord == 0L)
                        lastRecord = DensityUtils.daysToMillis(1)
                    }
                }
            }
            return this
        }
        
        fun isLimited(): Boolean {
            return limited
        }

        /**
         * Stores the current time under key, which later checks on any limiter with this key and
         * store compare against; no check method calls this itself.
         */
        fun recordNow() {
            settings.putLong(key, System.currentTimeMillis())
        }
    }
}
