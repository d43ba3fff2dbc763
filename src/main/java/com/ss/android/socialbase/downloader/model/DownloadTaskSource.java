package com.ss.android.socialbase.downloader.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.depend.BooleanProvider;
import com.ss.android.socialbase.downloader.depend.ChannelCallback;
import com.ss.android.socialbase.downloader.depend.FailureListener;
import com.ss.android.socialbase.downloader.depend.InfoChecker;
import com.ss.android.socialbase.downloader.depend.PermissionCallback;
import com.ss.android.socialbase.downloader.depend.ProgressListener;
import com.ss.android.socialbase.downloader.depend.RemoteJsonListener;
import com.ss.android.socialbase.downloader.depend.RemoteListener;
import com.ss.android.socialbase.downloader.depend.UriProvider;
import com.ss.android.socialbase.downloader.depend.VoidListener;

/**
 * A DownloadTask as it crosses processes: its info and each of its listeners in binder form. Listener types go as
 * ListenerType ordinals. A binder interface; its Stub is the side that answers in this process.
 */
public interface DownloadTaskSource extends IInterface {
    DownloadInfo getDownloadInfo() throws RemoteException;

    ChannelCallback getChannelCallback() throws RemoteException;

    InfoChecker getInfoChecker() throws RemoteException;

    BooleanProvider getBooleanProvider() throws RemoteException;

    FailureListener getFailureListener() throws RemoteException;

    PermissionCallback getPermissionCallback() throws RemoteException;

    ProgressListener getProgressListener() throws RemoteException;

    RemoteJsonListener getJsonListener() throws RemoteException;

    UriProvider getUriProvider() throws RemoteException;

    int getVoidListenerCount() throws RemoteException;

    int[] getListenerIds(int type) throws RemoteException;

    RemoteListener getListener(int type, int id) throws RemoteException;

    RemoteListener getSingleListener(int type) throws RemoteException;

    VoidListener getVoidListener(int index) throws RemoteException;

    /** The answering side: the calls reach the implementation directly in this process. */
    abstract class Stub extends Binder implements DownloadTaskSource {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
