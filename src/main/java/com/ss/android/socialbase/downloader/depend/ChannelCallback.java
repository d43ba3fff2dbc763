package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** A task's DownloadSettings as it crosses processes. A binder interface; its Stub is the side that answers in this process. */
public interface ChannelCallback extends IInterface {
    String getName() throws RemoteException;

    void onEvent(int code, DownloadInfo downloadInfo, String first, String second) throws RemoteException;

    boolean check(boolean flag) throws RemoteException;

    /** The answering side: the calls reach the implementation directly in this process. */
    abstract class Stub extends Binder implements ChannelCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
