package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** A ProgressCallback as it crosses processes. A binder interface; its Stub is the side that answers in this process. */
public interface RemoteProgressCallback extends IInterface {
    void onUpdate(int current, int total) throws RemoteException;

    /** The answering side: the calls reach the implementation directly in this process. */
    abstract class Stub extends Binder implements RemoteProgressCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
