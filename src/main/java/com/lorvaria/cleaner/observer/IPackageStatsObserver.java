/*
 * Binder glue for a one-way callback that delivers a PackageStats result and a success flag. A
 * caller passes an IBinder to asInterface. That returns the Stub directly when the binder answers
 * queryLocalInterface in this process, and otherwise wraps it in a Proxy. The Proxy writes a
 * presence marker, the stats and the flag into a Parcel and sends it. The Stub's onTransact reads
 * them back in that same order and calls the subclass's onGetStatsCompleted.
 */
package com.lorvaria.cleaner.observer;

import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.StringDecoder;

public interface IPackageStatsObserver extends IInterface {

    void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException;

    public abstract static class Stub extends Binder implements IPackageStatsObserver {

        private static final String DESCRIPTOR = StringDecoder.decode("");

        public static final int TRANSACTION_onGetStatsCompleted = 1;

        public Stub() {
            this.attachInterface(this, StringDecoder.decode(""));
        }

        /**
         * A null binder gives null. An interface object that does not implement
         * IPackageStatsObserver is treated like a remote binder and wrapped in a new Proxy.
         */
        public static IPackageStatsObserver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                return (iInterface == null || !(iInterface instanceof IPackageStatsObserver)) ? new IPackageStatsObserver.Stub.Proxy(binder) : (IPackageStatsObserver) iInterface;
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onGetStatsCompleted) {
                data.enforceInterface(DESCRIPTOR);
                // The reads must mirror the Proxy's writes exactly: an int marker (nonzero means a
                // PackageStats follows, zero means null is passed), then the stats, then an int
                // that becomes the boolean.
                this.onGetStatsCompleted(data.readInt() != 0 ? PackageStats.CREATOR.createFromParcel(data) : null, data.readInt() != 0);
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IPackageStatsObserver {

            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return StringDecoder.decode("");
            }

            @Override
            public void onGetStatsCompleted(PackageStats packagestats, boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    // The token written here is what enforceInterface checks on the receiving side
                    // before anything else is read.
                    parcel.writeInterfaceToken(StringDecoder.decode(""));
                    if (packagestats == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        packagestats.writeToParcel(parcel, 0);
                    }
                    parcel.writeInt(flag ? 1 : 0);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the caller
                    // does not wait for the receiver to finish.
                    this.mRemote.transact(IPackageStatsObserver.Stub.TRANSACTION_onGetStatsCompleted, parcel, null, 1);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws RemoteException.
                    parcel.recycle();
                }
            }
        }
    }
}
