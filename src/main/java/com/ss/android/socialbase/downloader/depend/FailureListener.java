package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** A task's RemoteFailureListener as it crosses processes. A binder interface; its Stub is the side that answers in this process. */
public interface FailureListener extends IInterface {
    void onFailure(DownloadInfo downloadInfo, BaseException baseException, int code) throws RemoteException;

    /** The answering side: the calls reach the implementation directly in this process. */
    abstract class Stub extends Binder implements FailureListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
