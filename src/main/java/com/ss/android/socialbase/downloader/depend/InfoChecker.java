package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** A task's TaskInfoSnapshot as it crosses processes. A binder interface; its Stub is the side that answers in this process. */
public interface InfoChecker extends IInterface {
    boolean shouldStart(DownloadInfo downloadInfo) throws RemoteException;

    boolean shouldResume(DownloadInfo downloadInfo) throws RemoteException;

    boolean shouldRetry(DownloadInfo downloadInfo) throws RemoteException;

    /** The answering side: the calls reach the implementation directly in this process. */
    abstract class Stub extends Binder implements InfoChecker {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
