/*
 * Holds the activity logic in an object separate from the activity. Subclasses override the open
 * callback hooks, whose defaults do nothing or return a fixed value. The final helpers pass each
 * request straight on to [component], the [ActivityHost] given at construction. The delegate keeps
 * no state beyond that reference, so every view, resource, window and fragment-manager access goes
 * through the host. Hooks with a Boolean result default to true where they report the event as
 * handled, and to false for navigate-up and search.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.Window

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Receives the activity callbacks and reaches the activity through [component].
 */
@Suppress("MemberVisibilityCanBePrivate", "LeakingThis")
abstract class ActivityDelegate(val component: ActivityHost) {

    /**
     * Returns the given context unchanged by default; an override can wrap or replace it, and a
     * null input yields null.
     */
    open fun attachBaseContext(newBase: Context?): Context? = newBase

    open fun onCreate(savedInstanceState: Bundle?) {}

    /**
     * Defaults to true, which in the activity contract means the menu is displayed.
     */
    open fun onCreateOptionsMenu(menu: Menu?): Boolean = true

    @SensorsDataInstrumented
    open fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Reports the selected item to the Sensors Data auto-tracking helper before claiming the
        // selection; an override that skips calling super loses this tracking.
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return true
    }

    open fun onNewIntent(intent: Intent?) {}

    open fun onStart() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onPostCreate(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?
    ) {
    }

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    open fun onDestroy() {}


    open fun onAttachFragment(fragment: Fragment) {}

    open fun onConfigurationChanged(newConfig: Configuration) {}

    /**
     * Returns true by default, which marks every touch event as consumed.
     */
    open fun onTouchEvent(event: MotionEvent): Boolean {
        return true;
    }

    fun overrideTransition(enterTransition: Int, exitTransition: Int) {
        component.overridePendingTransition(enterTransition, exitTransition)
    }


    open fun onResume() {}

    open fun onRestoreInstanceState(savedInstanceState: Bundle?) {}

    open fun onUserLeaveHint() {}

    open fun onSaveInstanceState(outState: Bundle?) {}

    open fun onPostResume() {}

    /**
     * False by default, meaning up navigation is not handled here.
     */
    open fun onNavigateUp(): Boolean {
        return false;
    }

    open fun onRestart() {}

    open fun onTrimMemory(level: Int) {}

    open fun onLowMemory() {}

    open fun onSearchRequested(): Boolean {
        return false
    }

    open fun onWindowFocusChanged(hasFocus: Boolean) {

    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Takes a string resource id; the separately named setTitle below takes literal text.
     */
    open fun setTitleRes(id: Int) {
        component.setTitle(id)
    }

    open fun setTitle(title: CharSequence) {
        component.setTitle(title)
    }

    open fun setContentView(resId: Int) {
        component.setContentLayout(resId)
    }

    fun setWindowFlags(flags: Int, mask: Int) {
        component.setWindowFlags(flags, mask)
    }

    fun invalidateMenu() {
        component.invalidateMenu()
    }

    fun getActivity(): AppCompatActivity {
        return component.getActivity()
    }

    fun getResources(): Resources {
        return component.getResources()
    }

    fun setHomeIcon(dr: Drawable) {
        component.setHomeIcon(dr)
    }

    fun setHomeIconRes(id: Int) {
        component.setHomeIconRes(id)
    }

    fun setSupportActionBar(toolbar: Toolbar) {
        // Forwards to the host's setToolbar rather than to a method named setSupportActionBar.
        component.setToolbar(toolbar)
    }

    fun getString(id: Int): String {
        return component.getString(id)
    }

    fun formatString(id: Int, vararg args: Any?): String {
        // The spread operator passes the varargs on as the format arguments of the string
        // resource.
        return component.getString(id, *args)
    }

    fun <TView : View> findViewById(viewId: Int): TView {
        return component.findView(viewId)
    }

    /**
     * Forwards to the host's close rather than to a method named finish.
     */
    open fun finish() {
        component.close()
    }

    fun getContentView(): View {
        return component.getContentView()
    }

    fun getContext(): Context {
        return component.getHostContext()
    }

    fun getIntent(): Intent? {
        return component.getIntent()
    }

    fun getMenuInflater(): MenuInflater {
        return component.getHostMenuInflater()
    }

    fun getSupportActionBar(): ActionBar? {
        return component.getHostActionBar()
    }

    fun getSupportFragmentManager(): FragmentManager {
        return component.getHostFragmentManager()
    }

    fun getTitle(): CharSequence? {
        return component.getTitle()
    }

    fun getSystemService(name: String): Any? {
        return component.getHostSystemService(name)
    }

    fun getWindow(): Window? {
        return component.getWindow()
    }

    fun isFinishing(): Boolean {
        return component.isHostFinishing()
    }

    open fun startActivity(intent: Intent) {
        component.startActivity(intent)
    }
}
