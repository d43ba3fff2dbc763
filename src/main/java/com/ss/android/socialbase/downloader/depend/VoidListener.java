package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** A task's interceptor (RemoteVoidListener) as it crosses processes. A binder interface; its Stub is the side that answers in this process. */
public interface VoidListener extends IInterface {
    void intercept(DownloadInfo downloadInfo) throws RemoteException;

    boolean shouldIntercept(DownloadInfo downloadInfo) throws RemoteException;

    /** The answering side: the calls reach the implementation directly in this process. */
    abstract class Stub extends Binder implements VoidListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
