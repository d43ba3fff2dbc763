package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** A task's RemotePermissionCallback as it crosses processes. A binder interface; its Stub is the side that answers in this process. */
public interface PermissionCallback extends IInterface {
    boolean request(StringListListener stringListListener) throws RemoteException;

    /** The answering side: the calls reach the implementation directly in this process. */
    abstract class Stub extends Binder implements PermissionCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
