package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** A JsonListener as it crosses processes: the JSON goes as text. A binder interface; its Stub is the side that answers in this process. */
public interface RemoteJsonListener extends IInterface {
    void onJson(String json) throws RemoteException;

    int[] getCodes() throws RemoteException;

    String getTag() throws RemoteException;

    /** The answering side: the calls reach the implementation directly in this process. */
    abstract class Stub extends Binder implements RemoteJsonListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
