/*
 * Defines a Binder callback channel for four events (error, result, status and event report), with
 * a Stub for the receiving side and a Proxy for the sending side. Stub.asInterface hands out a
 * local object directly when one exists; otherwise calls go through Proxy, which writes the
 * descriptor token and the arguments into a Parcel and transacts. Stub.onTransact reads the same
 * fields in the same order and dispatches on the code. For this reason, the transaction numbers
 * and the argument order must stay identical on both sides.
 */
package com.evnoza;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IByteBenchCallback extends IInterface {
    public static abstract class Stub extends Binder implements IByteBenchCallback {
        private static final String DESCRIPTOR = "com.evnoza.IByteBenchCallback";
        /**
         * These transaction codes are used by Proxy, while the onTransact switch repeats the same
         * numbers as literals.
         */
        static final int TRANSACTION_onError = 1;
        static final int TRANSACTION_onEventReport = 4;
        static final int TRANSACTION_onResult = 2;
        static final int TRANSACTION_onStatus = 3;

        /**
         * Returns null for a null binder, the local IByteBenchCallback when the binder lives in
         * this process under this descriptor, or else a new Proxy around the binder.
         */
        public static IByteBenchCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IByteBenchCallback) {
                return (IByteBenchCallback) iin;
            }
            return new Stub.Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface checks the token the Proxy wrote first and throws
                    // SecurityException on a mismatch.
                    data.enforceInterface(DESCRIPTOR);
                    this.onError(data.readString());
                    // writeNoException marks success, so the caller's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    this.onResult(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    this.onStatus(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    this.onEventReport(data.readInt(), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                // IBinder.INTERFACE_TRANSACTION carries no token and is answered only with the
                // descriptor.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation that marshals each call for the remote binder it wraps;
         * asBinder hands back that remote binder.
         */
        private static class Proxy implements IByteBenchCallback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onError(String error) throws RemoteException {
                // Each Proxy method obtains two pooled Parcels, writes the token and then the
                // arguments, and transacts synchronously with flags 0. readException then rethrows
                // any exception the remote side recorded, and the finally block returns both
                // Parcels to the pool even when transact throws RemoteException.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(error);
                    this.remote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onResult(String key, String result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeString(result);
                    this.remote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStatus(int event, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(event);
                    _data.writeString(message);
                    this.remote.transact(Stub.TRANSACTION_onStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onEventReport(int eventId, int eventStatus, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Writes two ints and then a string, matching the readInt, readInt, readString
                    // order in case 4 of onTransact.
                    _data.writeInt(eventId);
                    _data.writeInt(eventStatus);
                    _data.writeString(message);
                    this.remote.transact(Stub.TRANSACTION_onEventReport, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }

    void onError(String error) throws RemoteException;

    void onResult(String key, String result) throws RemoteException;

    void onStatus(int status, String message) throws RemoteException;

    void onEventReport(int eventId, int eventStatus, String message) throws RemoteException;
}
