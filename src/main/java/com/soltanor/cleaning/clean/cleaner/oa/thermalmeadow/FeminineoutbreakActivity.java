/*
 * Forwards every activity callback to a lifecycle proxy that PluginRegistry supplies for a fixed
 * key at construction time. The platform step runs before the proxy in all callbacks except back
 * handling, where the proxy is consulted first and may swallow the press. When the registry
 * returns no proxy, onCreate closes the activity immediately, and the remaining callbacks fall
 * back to plain platform behaviour. The proxy can also substitute the activity's Resources.
 */
package com.soltanor.cleaning.clean.cleaner.oa.thermalmeadow;

public class FeminineoutbreakActivity extends androidx.fragment.app.FragmentActivity {
    /**
     * Stays null if no proxy is registered for the key, and each callback guards against that.
     */
    @androidx.annotation.Nullable
    private final androidx.lifecycle.component.IActivityLifecycle proxy;
    public FeminineoutbreakActivity() {
        // Looked up in the constructor, so the proxy holds its activity before onCreate or any
        // other callback fires.
        this.proxy = me.h.quarterly.PluginRegistry.getProxy(unnamed.StringDecoder.decode(""));

        if (this.proxy == null) return;

        this.proxy.setActivity(FeminineoutbreakActivity.this);
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void finish() {
        // The proxy is notified only after the platform finish has started.
        super.finish();

        if (this.proxy == null) return;

        this.proxy.finish();
    }

    @java.lang.Override
    public android.content.res.Resources getResources() {
        if (this.proxy == null) return super.getResources();

        // Passes the platform Resources in and returns whatever the proxy hands back.
        return this.proxy.getResources(super.getResources());
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (this.proxy == null) return;

        this.proxy.onActivityResult(requestCode, resultCode, data);
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (this.proxy == null) return;

        this.proxy.onAttachedToWindow();
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onBackPressed() {
        // With no proxy, the method exits without the default back handling, so the press is
        // ignored. A proxy returning true consumes it; false lets the platform handle it.
        if (this.proxy == null) return;

        if (this.proxy.onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.proxy == null) {
            // An activity with no proxy closes right away instead of showing anything.
            this.finish();

            return;
        }

        this.proxy.onCreate(savedInstanceState);
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();

        if (this.proxy == null) return;

        this.proxy.onDestroy();
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (this.proxy == null) return;

        this.proxy.onDetachedFromWindow();
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);

        if (this.proxy == null) return;

        this.proxy.onNewIntent(intent);
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onPause() {
        super.onPause();

        if (this.proxy == null) return;

        this.proxy.onPause();
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull java.lang.String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        // The platform handles the request result first, and then the same arrays go to the proxy.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (this.proxy == null) return;

        this.proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onRestart() {
        super.onRestart();

        if (this.proxy == null) return;

        this.proxy.onRestart();
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onRestoreInstanceState(android.os.Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (this.proxy == null) return;

        this.proxy.onRestoreInstanceState(savedInstanceState);
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onResume() {
        super.onResume();

        if (this.proxy == null) return;

        this.proxy.onResume();
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onSaveInstanceState(android.os.Bundle bundle) {
        // The platform state is saved first, and then the proxy adds its own entries to that
        // bundle.
        super.onSaveInstanceState(bundle);

        if (this.proxy == null) return;

        this.proxy.onSaveInstanceState(bundle);
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onStart() {
        super.onStart();

        if (this.proxy == null) return;

        this.proxy.onStart();
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onStop() {
        super.onStop();

        if (this.proxy == null) return;

        this.proxy.onStop();
    }

    @java.lang.Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Not marked CallSuper, yet it calls super before forwarding the focus change, like the
        // other callbacks.
        super.onWindowFocusChanged(hasFocus);

        if (this.proxy == null) return;

        this.proxy.onWindowFocusChanged(hasFocus);
    }
}
