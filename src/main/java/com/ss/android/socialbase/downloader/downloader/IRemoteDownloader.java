/*
 * Declares the calls a client uses to drive the service's downloader, together with the stub the
 * service subclasses to answer them. Listeners, callbacks and tasks travel in their binder-facing
 * types, and listener types travel as plain ints. The stub attaches itself under a fixed
 * descriptor when it is constructed. asInterface then finds that same object through
 * queryLocalInterface, so a client holds the very object the service built, and each call runs on
 * the caller's thread. Every method declares RemoteException, so callers have to catch it even
 * though the service's implementation declares none.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.depend.ChannelCallback;
import com.ss.android.socialbase.downloader.depend.InfoChecker;
import com.ss.android.socialbase.downloader.depend.RemoteListener;
import com.ss.android.socialbase.downloader.depend.RemoteProgressCallback;
import com.ss.android.socialbase.downloader.depend.UriProvider;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTaskSource;

import java.util.List;

/**
 * The downloader of the independent download process as it crosses processes: DownloadProxy's calls with their
 * listeners and callbacks in binder form, listener types as ListenerType ordinals. A binder interface; its
 * RemoteDownloaderStub is the side that answers in the service's process.
 */
public interface IRemoteDownloader extends IInterface {
    /**
     * The task arrives in its DownloadTaskSource form, and the service turns it back into a local
     * task before it runs.
     */
    void tryDownload(DownloadTaskSource task) throws RemoteException;

    void tryRemove(DownloadTaskSource task) throws RemoteException;

    void setThrottleNetSpeed(int id, long speed, int type) throws RemoteException;

    void cancel(int id, boolean deleteFile) throws RemoteException;

    void clearDownloadData(int id, boolean deleteFile) throws RemoteException;

    /**
     * listenerType is the int form that the service maps back with DownloadUtils.getListenerType;
     * listenerHash and force are passed to the downloader unchanged.
     */
    void removeListener(int id, int listenerHash, RemoteListener listener, int listenerType, boolean force) throws RemoteException;

    void addListener(int id, int listenerHash, RemoteListener listener, int listenerType, boolean force) throws RemoteException;

    void updateDownloadOptions(int id, boolean enable, boolean persist) throws RemoteException;

    /**
     * Same as the five-argument overload, with notify passed through as well.
     */
    void addListener(int id, int listenerHash, RemoteListener listener, int listenerType, boolean force, boolean notify) throws RemoteException;

    boolean isDownloading(int id) throws RemoteException;

    boolean updateDownloadInfo(DownloadInfo downloadInfo) throws RemoteException;

    void pause(int id) throws RemoteException;

    void resume(int id) throws RemoteException;

    void pauseAll() throws RemoteException;

    /**
     * keys are handed to the downloader as given.
     */
    void resumeAll(List<String> keys) throws RemoteException;

    void retryAll(List<String> keys) throws RemoteException;

    List<DownloadInfo> getDownloadInfoList(String url) throws RemoteException;

    List<DownloadInfo> getFailedDownloadInfos(String key) throws RemoteException;

    List<DownloadInfo> getAllDownloadInfo() throws RemoteException;

    List<DownloadInfo> getDownloadInfoList(String url, String savePath) throws RemoteException;

    long getCurrentBytes(int id) throws RemoteException;

    int getStatus(int id) throws RemoteException;

    boolean canResume(int id) throws RemoteException;

    DownloadInfo getDownloadInfo(int id) throws RemoteException;

    int getProcessStatus(int id) throws RemoteException;

    void syncCacheData() throws RemoteException;

    boolean isTaskActive(int id) throws RemoteException;

    boolean isTaskWaiting(int id) throws RemoteException;

    void clearTaskCache(int id) throws RemoteException;

    List<DownloadInfo> getSuccessfulDownloadInfos(String key) throws RemoteException;

    List<DownloadInfo> getUnCompletedDownloadInfos(String key) throws RemoteException;

    List<DownloadInfo> getDownloadingInfos(String key) throws RemoteException;

    boolean saveDownloadInfo(DownloadInfo downloadInfo) throws RemoteException;

    void setAutoResume(int id, boolean enabled) throws RemoteException;

    boolean isServiceForeground() throws RemoteException;

    void setProcessCallback(RemoteProgressCallback callback) throws RemoteException;

    void setStatus(int id, int status) throws RemoteException;

    /**
     * The result is a ChannelCallback that the service wraps with ListenerBridge.toLocalCallback
     * before returning it.
     */
    ChannelCallback getDownloadSettings(int id) throws RemoteException;

    InfoChecker getTaskInfoSnapshot(int id) throws RemoteException;

    UriProvider getTaskDetail(int id) throws RemoteException;

    /**
     * The settings object the service receives is wrapped with ListenerBridge.toRemoteCallback
     * before it reaches the downloader.
     */
    void setDownloadSettings(int id, ChannelCallback downloadSettings) throws RemoteException;

    /**
     * The answering side: the calls reach the implementation directly. No calls are marshalled, so a client gets
     * the downloader only from a binder of its own process (asInterface gives null for another process's).
     */
    abstract class RemoteDownloaderStub extends Binder implements IRemoteDownloader {
        /**
         * attachInterface and queryLocalInterface must use this same string; if the two differ,
         * asInterface returns null for every binder.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.downloader.IRemoteDownloader";

        public RemoteDownloaderStub() {
            // Attaching here, in the constructor, is what later lets queryLocalInterface on this
            // binder return this object.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for a null binder, and also for any binder whose local interface is missing
         * or is not an IRemoteDownloader.
         */
        public static IRemoteDownloader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRemoteDownloader ? (IRemoteDownloader) local : null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so asBinder and asInterface round-trip to the same
            // object.
            return this;
        }
    }
}
