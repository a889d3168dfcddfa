/*
 * Android helpers that convert dp or sp to pixels with the system display metrics, find a
 * lifecycle owner, fragment manager or AndroidViewModel from a context, match layout params to a
 * view's parent, and strip a leading run of one character. The functions share no state.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

/**
 * Uses Resources.getSystem(), so the result follows the device display and not any app-level
 * resource override; toInt truncates, so 3 dp at density 2.75 gives 8.25 and returns 8.
 */
fun Int.dpToPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
}


fun Float.dpToPxFloat(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics
    )
}

fun Float.spToPxFloat(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics
    )
}


fun Int.spToPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
}

fun Context.getLifecycleOwner(): LifecycleOwner? {
    return when (this) {
        is Fragment -> viewLifecycleOwner
        is FragmentActivity -> this
        else -> null
    }
}

inline fun <reified T : AndroidViewModel> Context.getAndroidViewModel(name: Class<T>): T? {
    // For an activity, the view model lives in the activity's own ViewModelStore, so repeated
    // calls with the same class return the same instance.
    return when (this) {
        is Fragment -> {
            val activity = this.activity ?: return null
            ViewModelProvider(getViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
            ).get(name)
        }
        is FragmentActivity -> ViewModelProvider(getViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(this.application)
            ).get(name)
        else -> null
    }
}

@Throws(Exception::class)
inline fun <reified T : AndroidViewModel> Fragment.getFragmentAndroidViewModel(name: Class<T>): T {
    // Throws when the fragment is detached, since the factory needs the activity's Application;
    // the model is kept in the fragment's own store, so it is scoped to the fragment.
    val activity = this.activity ?: throw Exception("can't createAndroidVM ,cause activity is null !!!")
    val vmStore = viewModelStore
    val androidViewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
    val androidViewModelProvider = ViewModelProvider(vmStore, androidViewModelFactory)
    return androidViewModelProvider.get(name)
}


inline fun <reified T : AndroidViewModel> FragmentActivity.getActivityAndroidViewModel(name: Class<T>): T {
    val vmStore = viewModelStore
    val androidViewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this.application)
    val androidViewModelProvider = ViewModelProvider(vmStore, androidViewModelFactory)
    return androidViewModelProvider.get(name)
}

/**
 * Returns the child manager for a fragment, the support manager for an activity, and null for any
 * other context.
 */
fun Context.findFragmentManager(): FragmentManager? {
    return when (this) {
        is Fragment -> childFragmentManager
        is FragmentActivity -> supportFragmentManager
        else -> null
    }
}

/**
 * 视图扩展
 */
fun View.createLayoutParams(
    width: Int,
    height: Int,
    default: EventDispatcher<Int, Int, ViewGroup.LayoutParams>? = null
): ViewGroup.LayoutParams? {
    // The specific layout checks come before the plain ViewGroup case, which catches any other
    // parent; with no parent, the default factory decides, and without a factory the result is
    // null.
    return when (parent) {
        is LinearLayout -> LinearLayout.LayoutParams(width, height)
        is RelativeLayout -> RelativeLayout.LayoutParams(width, height)
        is FrameLayout -> FrameLayout.LayoutParams(width, height)
        is ConstraintLayout -> ConstraintLayout.LayoutParams(width, height)
        is ViewGroup -> ViewGroup.LayoutParams(width, height)
        else -> default?.invoke(width, height)
    }
}

/***
 * 字符串相关扩展方法
 */
fun String.trimLeading(char: Char): String {
    try {
        val result = StringBuilder()
        var continuedFirst = true
        for (index in indices) {
            // Skipping stops at the first other character, so only the leading run is removed:
            // "00120" with '0' gives "120", and "000" gives an empty string.
            if (continuedFirst && get(index) == char) {
                continue
            }
            continuedFirst = false
            result.append(get(index))
        }
        return result.toString()
    } catch (e: Exception) {
        return this;
    }
}
