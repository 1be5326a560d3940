/*
 * A Binder callback interface with two calls: a state change and a traffic update. The Stub
 * receives transactions in onTransact and dispatches them to the abstract methods. asInterface
 * gives callers either the local object or a proxy that writes the arguments into a Parcel and
 * sends them with the matching code. Codes 1 and 2, and the argument order in each proxy method,
 * must stay in step with the reads in onTransact.
 */
package com.ixletro.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ShadowsocksCallback extends IInterface
{
    abstract class ShadowsocksCallbackStub extends Binder implements ShadowsocksCallback
    {
        public ShadowsocksCallbackStub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it directly.
            this.attachInterface(this, "com.ixletro.app.shadowsocksr.aidl.IShadowsocksServiceCallback");
        }
        
        /**
         * A null binder gives null. A binder from the same process gives the local implementation
         * with no marshalling, and any other binder is wrapped in a new proxy on each call.
         */
        public static ShadowsocksCallback asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.ixletro.app.shadowsocksr.aidl.IShadowsocksServiceCallback");
            if (queryLocalInterface != null && queryLocalInterface instanceof ShadowsocksCallback) {
                return (ShadowsocksCallback)queryLocalInterface;
            }
            return new ShadowsocksCallbackProxy(binder);
        }
        
        public static ShadowsocksCallback getDefaultImpl() {
            return ShadowsocksCallbackProxy.sDefaultImpl;
        }
        
        @Override
        public IBinder asBinder() {
            return this;
        }
        
        @Override
        public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION, which is answered with the descriptor;
            // unknown codes go to Binder's default handling.
            switch (n) {
                default: {
                    return super.onTransact(n, parcel, parcel2, n2);
                }
                case 1598968902: {
                    parcel2.writeString("com.ixletro.app.shadowsocksr.aidl.IShadowsocksServiceCallback");
                    return true;
                }
                case 2: {
                    // enforceInterface checks the descriptor token written by the proxy before any
                    // argument is read.
                    parcel.enforceInterface("com.ixletro.app.shadowsocksr.aidl.IShadowsocksServiceCallback");
                    // The four longs are read in the order the proxy wrote them, and nothing is
                    // written to the reply parcel.
                    this.onTrafficUpdated(parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong());
                    return true;
                }
                case 1: {
                    parcel.enforceInterface("com.ixletro.app.shadowsocksr.aidl.IShadowsocksServiceCallback");
                    // Reads an int and two strings in the order onStateChanged in the proxy writes
                    // them.
                    this.onStateChanged(parcel.readInt(), parcel.readString(), parcel.readString());
                    return true;
                }
            }
        }
        
        private static class ShadowsocksCallbackProxy implements ShadowsocksCallback
        {
            /**
             * A fallback that receives the call when transact returns false.
             */
            public static ShadowsocksCallback sDefaultImpl;
            private IBinder remote;
            
            ShadowsocksCallbackProxy(IBinder remote) {
                this.remote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public void onStateChanged(final int n, final String s, final String s2) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ixletro.app.shadowsocksr.aidl.IShadowsocksServiceCallback");
                    parcel.writeInt(n);
                    parcel.writeString(s);
                    parcel.writeString(s2);
                    // Flag 1 is FLAG_ONEWAY, so the caller does not wait and there is no reply
                    // parcel. If transact returns false and a default implementation is set, the
                    // call goes to that instead.
                    if (this.remote.transact(1, parcel, null, 1) || ShadowsocksCallbackStub.getDefaultImpl() == null) {
                        return;
                    }
                    ShadowsocksCallbackStub.getDefaultImpl().onStateChanged(n, s, s2);
                }
                finally {
                    // The parcel is recycled in every case, including when transact throws.
                    parcel.recycle();
                }
            }
            
            @Override
            public void onTrafficUpdated(long n, long n2, final long n3, final long n4) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ixletro.app.shadowsocksr.aidl.IShadowsocksServiceCallback");
                    obtain.writeLong(n);
                    obtain.writeLong(n2);
                    obtain.writeLong(n3);
                    obtain.writeLong(n4);
                    // Uses the same one-way send and default-implementation fallback as
                    // onStateChanged, with code 2.
                    if (this.remote.transact(2, obtain, null, 1) || ShadowsocksCallbackStub.getDefaultImpl() == null) {
                        return;
                    }
                    ShadowsocksCallbackStub.getDefaultImpl().onTrafficUpdated(n, n2, n3, n4);
                }
                finally {
                    obtain.recycle();
                }
            }
        }
    }
    
    void onStateChanged(final int p0, final String p1, final String p2) throws RemoteException;
    
    void onTrafficUpdated(final long p0, final long p1, final long p2, final long p3) throws RemoteException;
}
