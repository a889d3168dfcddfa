package com.lorvaria.cleaner.observer;

import android.content.pm.PackageStats;

/** Receives the package sizes that the system sends to an IPackageStatsObserver and hands them to its callback. */
public class AppCacheSizeObserver extends IPackageStatsObserver.Stub {
    private final Callback callback;

    public interface Callback {
        void onPackageStats(PackageStats stats, boolean succeeded);
    }

    /** @param expected how many packages were asked about (each result comes on its own) */
    public AppCacheSizeObserver(Callback callback, int expected) {
        this.callback = callback;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        callback.onPackageStats(stats, succeeded);
    }
}
