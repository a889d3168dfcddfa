package com.lorvaria.cleaner.observer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The system's hidden IPackageDataObserver: told when an app's cache (or data) was removed. */
public interface IPackageDataObserver extends IInterface {
    void onRemoveCompleted(String packageName, boolean succeeded);

    abstract class Stub extends Binder implements IPackageDataObserver {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
