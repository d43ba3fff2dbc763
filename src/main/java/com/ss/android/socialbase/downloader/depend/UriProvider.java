package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.net.Uri;

/** A task's TaskDetail as it crosses processes. A binder interface; its Stub is the side that answers in this process. */
public interface UriProvider extends IInterface {
    Uri getUri(String first, String second) throws RemoteException;

    /** The answering side: the calls reach the implementation directly in this process. */
    abstract class Stub extends Binder implements UriProvider {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
