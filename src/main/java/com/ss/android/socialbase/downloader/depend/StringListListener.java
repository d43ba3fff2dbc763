package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/** A RemoteStringListListener as it crosses processes. A binder interface; its Stub is the side that answers in this process. */
public interface StringListListener extends IInterface {
    boolean isSuccess() throws RemoteException;

    void onResult(List<String> list) throws RemoteException;

    /** The answering side: the calls reach the implementation directly in this process. */
    abstract class Stub extends Binder implements StringListListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
