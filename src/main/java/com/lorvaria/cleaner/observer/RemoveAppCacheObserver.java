package com.lorvaria.cleaner.observer;

/** Hands the system's "cache removed" answer to its callback. */
public class RemoveAppCacheObserver extends IPackageDataObserver.Stub {
    private final Callback callback;

    public interface Callback {
        void onRemoveCompleted(String packageName, boolean succeeded);
    }

    public RemoveAppCacheObserver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) {
        callback.onRemoveCompleted(packageName, succeeded);
    }
}
