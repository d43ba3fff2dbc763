/*
 * Defines a Binder interface with two calls, registerCallback and stop, and a server-side Stub
 * that unpacks incoming transactions into them. Transaction 1 reads an int, two strings and a
 * strong binder in that order, which the sender must match, and wraps the binder through
 * IByteBenchCallback.Stub.asInterface. Transaction 2 carries no arguments. Code 1598968902 is
 * IBinder.INTERFACE_TRANSACTION and is answered with the descriptor; other codes go to
 * Binder.onTransact.
 */
package com.evnoza;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBXManager extends IInterface {
    public static abstract class Stub extends Binder implements IBXManager {
        private static final String DESCRIPTOR = "com.evnoza.IBXManager";

        public Stub() {
            super();
            // attachInterface lets queryLocalInterface with this descriptor return this object
            // within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerCallback(data.readInt(), data.readString(), data.readString(), IByteBenchCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    this.stop();
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    void registerCallback(int type, String name, String params, IByteBenchCallback callback) throws RemoteException;

    void stop() throws RemoteException;
}
