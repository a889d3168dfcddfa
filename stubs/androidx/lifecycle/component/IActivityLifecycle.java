// Stand-in for the plugin engine's activity proxy interface (androidx.lifecycle.component, not an AndroidX package):
// a loaded plugin implements it and receives the lifecycle of the shell activity that hosts its screen.
package androidx.lifecycle.component;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

public interface IActivityLifecycle {
    void setActivity(Activity activity);

    void finish();

    Resources getResources(Resources hostResources);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onAttachedToWindow();

    boolean onBackPressed();

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onDetachedFromWindow();

    void onNewIntent(Intent intent);

    void onPause();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onResume();

    void onSaveInstanceState(Bundle bundle);

    void onStart();

    void onStop();

    void onWindowFocusChanged(boolean hasFocus);
}
