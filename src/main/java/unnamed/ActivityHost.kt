package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.MenuInflater
import android.view.View
import android.view.Window
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager

/** The activity that hosts an [ActivityDelegate]: what the delegate may ask of it. */
interface ActivityHost {
    fun overridePendingTransition(enterAnim: Int, exitAnim: Int)
    fun setTitle(titleId: Int)
    fun setTitle(title: CharSequence)
    fun setContentLayout(layoutResId: Int)
    fun setWindowFlags(flags: Int, mask: Int)
    fun invalidateMenu()
    fun getActivity(): AppCompatActivity
    fun getResources(): Resources
    fun setHomeIcon(drawable: Drawable)
    fun setHomeIconRes(resId: Int)
    fun setToolbar(toolbar: Toolbar)
    fun getString(resId: Int): String
    fun getString(resId: Int, vararg formatArgs: Any?): String
    fun <T : View> findView(viewId: Int): T
    fun close()
    fun getContentView(): View
    fun getHostContext(): Context
    fun getIntent(): Intent?
    fun getHostMenuInflater(): MenuInflater
    fun getHostActionBar(): ActionBar?
    fun getHostFragmentManager(): FragmentManager
    fun getTitle(): CharSequence?
    fun getHostSystemService(name: String): Any?
    fun getWindow(): Window?
    fun isHostFinishing(): Boolean
    fun startActivity(intent: Intent)
}
