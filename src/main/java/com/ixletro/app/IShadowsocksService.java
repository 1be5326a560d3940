/*
 * Binder interface for a service that reports its state and version, takes a port and a mode, and
 * registers callbacks across processes. Stub is the service side: onTransact reads each numbered
 * request from a Parcel, checks the interface token and calls the matching method. asInterface
 * gives a client either the local object or a Proxy2, which writes the same token and arguments
 * into a Parcel and calls transact with the same code numbers, so codes and argument order must
 * match on both sides. Codes 3, 4 and 5 are sent one-way with no reply parcel, while 1, 2 and 6
 * wait for a reply.
 */
package com.ixletro.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IShadowsocksService extends IInterface {
    int getState() throws RemoteException;

    String getVersion() throws RemoteException;

    void registerCallback(ShadowsocksCallback cb) throws RemoteException;

    void setMode(int mode) throws RemoteException;

    void setPort(int socksPort) throws RemoteException;

    void unregisterCallback(ShadowsocksCallback cb) throws RemoteException;

    /**
     * Service side: a subclass implements the six methods and is handed to clients as the binder
     * itself.
     */
    public static abstract class Stub extends Binder implements IShadowsocksService {

        public Stub() {
            // Registering under the descriptor lets asInterface in the same process find this
            // object and call it directly, without marshalling.
            attachInterface(this, "com.ixletro.app.shadowsocksr.aidl.IShadowsocksService");
        }

        /**
         * A null binder gives null; a binder whose local interface is this type is cast and used
         * directly, and any other binder gets a Proxy2 that marshals calls.
         */
        public static IShadowsocksService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.ixletro.app.shadowsocksr.aidl.IShadowsocksService");
            if (iin == null || !(iin instanceof IShadowsocksService)) {
                return new Proxy2(obj);
            }
            return (IShadowsocksService) iin;
        }

        /**
         * Fallback used by Proxy2 when transact returns false; null unless sDefaultImpl has been
         * set.
         */
        public static IShadowsocksService getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code is a method call; this one is answered with the descriptor string
            // alone.
            if (code != 1598968902) {
                // Each case checks the caller's interface token first, so a Parcel written for a
                // different descriptor is rejected before any argument is read.
                switch (code) {
                    case 1:
                        data.enforceInterface("com.ixletro.app.shadowsocksr.aidl.IShadowsocksService");
                        int _result = getState();
                        // writeNoException must come before the result, because the proxy's
                        // readException consumes that header before readInt.
                        reply.writeNoException();
                        reply.writeInt(_result);
                        return true;
                    case 2:
                        data.enforceInterface("com.ixletro.app.shadowsocksr.aidl.IShadowsocksService");
                        String _result2 = getVersion();
                        reply.writeNoException();
                        reply.writeString(_result2);
                        return true;
                    case 3:
                        data.enforceInterface("com.ixletro.app.shadowsocksr.aidl.IShadowsocksService");
                        // Codes 3 to 5 write nothing to reply, because the proxy sends them
                        // one-way and passes no reply parcel.
                        unregisterCallback(ShadowsocksCallback.ShadowsocksCallbackStub.asInterface(data.readStrongBinder()));
                        return true;
                    case 4:
                        data.enforceInterface("com.ixletro.app.shadowsocksr.aidl.IShadowsocksService");
                        registerCallback(ShadowsocksCallback.ShadowsocksCallbackStub.asInterface(data.readStrongBinder()));
                        return true;
                    case 5:
                        data.enforceInterface("com.ixletro.app.shadowsocksr.aidl.IShadowsocksService");
                        setPort(data.readInt());
                        return true;
                    case 6:
                        data.enforceInterface("com.ixletro.app.shadowsocksr.aidl.IShadowsocksService");
                        setMode(data.readInt());
                        // setMode is two-way: the proxy waits for this no-exception header and
                        // reads it, so the reply must be written even though there is no result.
                        reply.writeNoException();
                        return true;
                    default:
                        // Unknown codes fall through to Binder's own handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.ixletro.app.shadowsocksr.aidl.IShadowsocksService");
                return true;
            }
        }

        /**
         * Client side for a remote binder: each method writes the descriptor token, then its
         * arguments in the order onTransact reads them.
         */
        private static class Proxy2 implements IShadowsocksService {
            /**
             * Shared by all proxies and consulted only when transact returns false.
             */
            public static IShadowsocksService sDefaultImpl;
            private IBinder remote;

            Proxy2(IBinder remote2) {
                this.remote = remote2;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.ixletro.app.IShadowsocksService
            public int getState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixletro.app.shadowsocksr.aidl.IShadowsocksService");
                    // Code 1 with flags 0 waits for the reply; if transact returns false and a
                    // fallback is set, the fallback answers and the reply is never read.
                    if (!this.remote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getState();
                    }
                    // Rethrows an exception the stub recorded; otherwise it skips the header so
                    // readInt gets the state.
                    _reply.readException();
                    // The return value is read before the finally block recycles both parcels.
                    return _reply.readInt();
                } finally {
                    // The parcels came from a pool and go back to it here on every path, including
                    // exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ixletro.app.IShadowsocksService
            public String getVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixletro.app.shadowsocksr.aidl.IShadowsocksService");
                    // Same pattern as getState, with code 2 and a string result.
                    if (!this.remote.transact(2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getVersion();
                    }
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ixletro.app.IShadowsocksService
            public void unregisterCallback(ShadowsocksCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixletro.app.shadowsocksr.aidl.IShadowsocksService");
                    // A null callback is sent as a null binder; the stub turns whatever binder
                    // arrives back into a callback with ShadowsocksCallbackStub.asInterface.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    // Flag 1 makes the call one-way: transact does not wait, so there is no reply
                    // parcel and no remote exception reaches the caller.
                    if (!this.remote.transact(3, _data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterCallback(cb);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.ixletro.app.IShadowsocksService
            public void registerCallback(ShadowsocksCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixletro.app.shadowsocksr.aidl.IShadowsocksService");
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    // Code 4 is one-way like unregisterCallback; the stub reads the binder back
                    // with readStrongBinder.
                    if (!this.remote.transact(4, _data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerCallback(cb);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.ixletro.app.IShadowsocksService
            public void setPort(int socksPort) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixletro.app.shadowsocksr.aidl.IShadowsocksService");
                    // The port is the only argument, and the stub reads it with a single readInt.
                    _data.writeInt(socksPort);
                    if (!this.remote.transact(5, _data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPort(socksPort);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.ixletro.app.IShadowsocksService
            public void setMode(int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixletro.app.shadowsocksr.aidl.IShadowsocksService");
                    _data.writeInt(mode);
                    // Inverted form of the other two-way calls: the reply is read when transact
                    // succeeds or no fallback exists; otherwise the fallback sets the mode.
                    if (this.remote.transact(6, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setMode(mode);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
