package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** A task's RemoteBooleanProvider as it crosses processes. A binder interface; its Stub is the side that answers in this process. */
public interface BooleanProvider extends IInterface {
    boolean getValue() throws RemoteException;

    /** The answering side: the calls reach the implementation directly in this process. */
    abstract class Stub extends Binder implements BooleanProvider {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
