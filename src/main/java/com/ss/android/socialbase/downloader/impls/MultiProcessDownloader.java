/*
 * Implements the download proxy as a dispatcher that, on each call, picks between an
 * IRemoteDownloader obtained from a bound service and a DownloadManagerImpl created in this
 * process. The constructor registers this object as the connection listener on the app's service
 * handle, so onServiceConnected and onServiceDisconnected set and clear the volatile remote
 * reference that the forwarding methods read. Each forwarding method copies that reference into a
 * local once and catches RemoteException, printing it and returning a default. When unbound, some
 * methods fall back to the local implementation while others do nothing or return a fixed default.
 * Starting and removing tasks, and starting or stopping the service, go through the service handle
 * rather than the remote interface.
 */
package com.ss.android.socialbase.downloader.impls;

import android.os.IBinder;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.socialbase.downloader.depend.DownloadListener;
import com.ss.android.socialbase.downloader.depend.DownloadSettings;
import com.ss.android.socialbase.downloader.depend.ProgressCallback;
import com.ss.android.socialbase.downloader.depend.TaskDetail;
import com.ss.android.socialbase.downloader.depend.TaskInfoSnapshot;
import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.downloader.DownloadAppContext;
import com.ss.android.socialbase.downloader.downloader.DownloadComponent;
import com.ss.android.socialbase.downloader.downloader.DownloadProxy;
import com.ss.android.socialbase.downloader.downloader.DownloadTaskStore;
import com.ss.android.socialbase.downloader.downloader.IRemoteDownloader;
import com.ss.android.socialbase.downloader.downloader.IndependentProcessDownloadService;
import com.ss.android.socialbase.downloader.downloader.ServiceConnectionListener;
import com.ss.android.socialbase.downloader.downloader.ServiceHandle;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.bridge.DownloadUtils;
import com.ss.android.socialbase.downloader.bridge.ListenerBridge;

import java.util.List;

/**
 * Routes download calls to the independent-process service while it is bound,
 * otherwise to the in-process implementation.
 */
public class MultiProcessDownloader implements DownloadProxy, ServiceConnectionListener {
    private static final String TAG = "j";
    /**
     * In-process implementation created in the constructor; only some methods consult it, and only
     * while no remote proxy is bound.
     */
    private DownloadProxy localDownloader;
    /**
     * Null means no service is bound. It is written by the connection callbacks and read by every
     * forwarding call, which may run on different threads; volatile makes a newly set or cleared
     * value visible to readers without locking.
     */
    private volatile IRemoteDownloader remoteDownloader;
    /**
     * Taken once from DownloadAppContext; used for task start and removal and for service start
     * and stop, and never for status queries.
     */
    private ServiceHandle<IndependentProcessDownloadService> serviceHandle;

    public MultiProcessDownloader() {
        // Each MethodCollector.i at entry is paired with MethodCollector.o carrying the same
        // number on every exit path, including early returns and catch blocks. Any new return
        // added to such a method needs its own o call.
        MethodCollector.i(13991);
        this.localDownloader = new DownloadManagerImpl();
        this.serviceHandle = DownloadAppContext.getServiceHandle();
        // Registering here means remoteDownloader stays null, and calls use their unbound branch,
        // until the handle reports a connection.
        this.serviceHandle.setConnectionListener(this);
        MethodCollector.o(13991);
    }

    @Override
    public void onServiceConnected(IBinder binder) {
        // Wraps the binder in a proxy. From this assignment on, forwarding calls take their remote
        // branch.
        this.remoteDownloader = IRemoteDownloader.RemoteDownloaderStub.asInterface(binder);
        // Only the main process installs the progress callback, which mirrors the remote side's
        // task set into the local DownloadTaskStore.
        if (DownloadUtils.isMainProcess()) {
            setProcessCallback(new ProgressCallback() {
                @Override
                public void onUpdate(int id, int type) {
                    // Type 1 adds the id to the store and type 2 removes it; any other type is
                    // ignored. For example, onUpdate(7, 1) adds task 7, onUpdate(7, 2) removes it,
                    // and onUpdate(7, 3) changes nothing.
                    if (type != 1) {
                        if (type == 2) {
                            DownloadTaskStore.getInstance(DownloadAppContext.getAppContext()).removeTask(id);
                            return;
                        }
                        return;
                    }
                    DownloadTaskStore.getInstance(DownloadAppContext.getAppContext()).addTask(id);
                }
            });
        }
    }

    @Override
    public void onServiceDisconnected() {
        // Later calls take the unbound branch. A call that already copied the old reference still
        // uses the dead proxy, and the resulting RemoteException is caught in that method.
        this.remoteDownloader = null;
    }

    @Override
    public boolean isServiceConnected() {
        // Reports binding state from the remote reference alone, not from the service handle.
        return this.remoteDownloader != null;
    }

    @Override
    public int getDownloadId(String url, String savePath) {
        MethodCollector.i(14728);
        // Computed by DownloadAppContext without the remote, so it gives an id whether or not a
        // service is bound.
        int downloadId = DownloadAppContext.getDownloadId(url, savePath);
        MethodCollector.o(14728);
        return downloadId;
    }

    @Override
    public void setThrottleNetSpeed(int id, long speed, int type) {
        // Reading the volatile field once into a local keeps the null check and the call on the
        // same object, even if a disconnect clears the field in between.
        IRemoteDownloader remote = this.remoteDownloader;
        // With no service bound, the throttle request is dropped; there is no local fallback.
        if (remote == null) {
            return;
        }
        try {
            remote.setThrottleNetSpeed(id, speed, type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel(int id, boolean deleteFile) {
        MethodCollector.i(14052);
        IRemoteDownloader remote = this.remoteDownloader;
        // Unbound cancel is a no-op; the local implementation is not asked to cancel.
        if (remote == null) {
            MethodCollector.o(14052);
            return;
        }
        try {
            remote.cancel(id, deleteFile);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        MethodCollector.o(14052);
    }

    @Override
    public void clearDownloadData(int id, boolean deleteFile) {
        MethodCollector.i(14110);
        IRemoteDownloader remote = this.remoteDownloader;
        // Unbound, no data is cleared.
        if (remote == null) {
            MethodCollector.o(14110);
            return;
        }
        try {
            remote.clearDownloadData(id, deleteFile);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        MethodCollector.o(14110);
    }

    @Override
    public void removeListener(int id, int listenerHash, DownloadListener listener, ListenerType listenerType, boolean force) {
        MethodCollector.i(15006);
        IRemoteDownloader remote = this.remoteDownloader;
        if (remote == null) {
            MethodCollector.o(15006);
            return;
        }
        try {
            // The listener is wrapped by ListenerBridge before crossing processes; the boolean is
            // true for every listener type except SUB. The type is sent as its ordinal, so
            // reordering ListenerType constants changes the integer the remote side receives.
            remote.removeListener(id, listenerHash, ListenerBridge.toMainThreadListener(listener, listenerType != ListenerType.SUB), listenerType.ordinal(), force);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        MethodCollector.o(15006);
    }

    @Override
    public void addListener(int id, int listenerHash, DownloadListener listener, ListenerType listenerType, boolean force) {
        MethodCollector.i(15102);
        IRemoteDownloader remote = this.remoteDownloader;
        // Unbound, the listener is neither registered locally nor queued for later; it is simply
        // dropped.
        if (remote == null) {
            MethodCollector.o(15102);
            return;
        }
        try {
            remote.addListener(id, listenerHash, ListenerBridge.toMainThreadListener(listener, listenerType != ListenerType.SUB), listenerType.ordinal(), force);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        MethodCollector.o(15102);
    }

    @Override
    public void updateDownloadOptions(int id, boolean enable, boolean persist) {
        MethodCollector.i(14957);
        IRemoteDownloader remote = this.remoteDownloader;
        // Unlike most void operations here, option updates fall back to the local implementation
        // when unbound.
        if (remote == null) {
            this.localDownloader.updateDownloadOptions(id, enable, persist);
        } else {
            try {
                remote.updateDownloadOptions(id, enable, persist);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        MethodCollector.o(14957);
    }

    @Override
    public void addListener(int id, int listenerHash, DownloadListener listener, ListenerType listenerType, boolean force, boolean notify) {
        MethodCollector.i(15055);
        IRemoteDownloader remote = this.remoteDownloader;
        if (remote == null) {
            MethodCollector.o(15055);
            return;
        }
        try {
            // Same wrapping and ordinal encoding as the five-argument overload, with the notify
            // flag passed through.
            remote.addListener(id, listenerHash, ListenerBridge.toMainThreadListener(listener, listenerType != ListenerType.SUB), listenerType.ordinal(), force, notify);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        MethodCollector.o(15055);
    }

    @Override
    public boolean isDownloading(int id) {
        MethodCollector.i(14169);
        IRemoteDownloader remote = this.remoteDownloader;
        // False is returned both when unbound and when the remote call fails, so callers cannot
        // tell those cases apart from a task that is not downloading.
        if (remote == null) {
            MethodCollector.o(14169);
            return false;
        }
        try {
            boolean downloading = remote.isDownloading(id);
            MethodCollector.o(14169);
            return downloading;
        } catch (RemoteException e) {
            e.printStackTrace();
            MethodCollector.o(14169);
            return false;
        }
    }

    @Override
    public boolean updateDownloadInfo(DownloadInfo downloadInfo) {
        MethodCollector.i(15128);
        // Starting at false makes a RemoteException produce false, while the unbound path returns
        // whatever the local implementation reports.
        boolean updated = false;
        IRemoteDownloader remote = this.remoteDownloader;
        if (remote == null) {
            updated = this.localDownloader.updateDownloadInfo(downloadInfo);
        } else {
            try {
                updated = remote.updateDownloadInfo(downloadInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        MethodCollector.o(15128);
        return updated;
    }

    @Override
    public void pause(int id) {
        MethodCollector.i(14219);
        IRemoteDownloader remote = this.remoteDownloader;
        // Unbound pause is a no-op.
        if (remote == null) {
            MethodCollector.o(14219);
            return;
        }
        try {
            remote.pause(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        MethodCollector.o(14219);
    }

    @Override
    public void resume(int id) {
        MethodCollector.i(14291);
        IRemoteDownloader remote = this.remoteDownloader;
        // Unbound resume is a no-op, unlike resumeAll, which falls back locally.
        if (remote == null) {
            MethodCollector.o(14291);
            return;
        }
        try {
            remote.resume(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        MethodCollector.o(14291);
    }

    @Override
    public void pauseAll() {
        MethodCollector.i(14365);
        IRemoteDownloader remote = this.remoteDownloader;
        // Unbound pauseAll is a no-op.
        if (remote == null) {
            MethodCollector.o(14365);
            return;
        }
        try {
            remote.pauseAll();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        MethodCollector.o(14365);
    }

    @Override
    public void resumeAll(List<String> keys) {
        MethodCollector.i(14867);
        IRemoteDownloader remote = this.remoteDownloader;
        // The key list is passed unchanged to whichever side handles the call.
        if (remote == null) {
            this.localDownloader.resumeAll(keys);
        } else {
            try {
                remote.resumeAll(keys);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        MethodCollector.o(14867);
    }

    @Override
    public void retryAll(List<String> keys) {
        MethodCollector.i(14913);
        IRemoteDownloader remote = this.remoteDownloader;
        // Retry falls back to the local implementation, the same way resumeAll does.
        if (remote == null) {
            this.localDownloader.retryAll(keys);
        } else {
            try {
                remote.retryAll(keys);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        MethodCollector.o(14913);
    }

    @Override
    public DownloadInfo getDownloadInfo(String url, String savePath) {
        MethodCollector.i(14760);
        // Resolves the id locally, then goes through getDownloadInfo(int), so this lookup follows
        // the same remote-or-local routing and null-on-failure result.
        DownloadInfo downloadInfo = getDownloadInfo(getDownloadId(url, savePath));
        MethodCollector.o(14760);
        return downloadInfo;
    }

    @Override
    public List<DownloadInfo> getDownloadInfoList(String url) {
        List<DownloadInfo> list;
        MethodCollector.i(14692);
        IRemoteDownloader remote = this.remoteDownloader;
        // Unbound queries go to the local implementation; a remote failure returns null rather
        // than trying the local one.
        if (remote == null) {
            list = this.localDownloader.getDownloadInfoList(url);
        } else {
            try {
                list = remote.getDownloadInfoList(url);
            } catch (RemoteException e) {
                e.printStackTrace();
                MethodCollector.o(14692);
                return null;
            }
        }
        MethodCollector.o(14692);
        return list;
    }

    @Override
    public List<DownloadInfo> getFailedDownloadInfos(String key) {
        List<DownloadInfo> list;
        MethodCollector.i(14787);
        IRemoteDownloader remote = this.remoteDownloader;
        // Same routing as getDownloadInfoList: local when unbound, null on remote failure.
        if (remote == null) {
            list = this.localDownloader.getFailedDownloadInfos(key);
        } else {
            try {
                list = remote.getFailedDownloadInfos(key);
            } catch (RemoteException e) {
                e.printStackTrace();
                MethodCollector.o(14787);
                return null;
            }
        }
        MethodCollector.o(14787);
        return list;
    }

    @Override
    public List<DownloadInfo> getAllDownloadInfo() {
        List<DownloadInfo> list;
        MethodCollector.i(14808);
        IRemoteDownloader remote = this.remoteDownloader;
        // The result is null on remote failure, so callers must handle null as well as an empty
        // list.
        if (remote == null) {
            list = this.localDownloader.getAllDownloadInfo();
        } else {
            try {
                list = remote.getAllDownloadInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
                MethodCollector.o(14808);
                return null;
            }
        }
        MethodCollector.o(14808);
        return list;
    }

    @Override
    public List<DownloadInfo> getDownloadInfoList(String url, String savePath) {
        List<DownloadInfo> list;
        MethodCollector.i(14829);
        IRemoteDownloader remote = this.remoteDownloader;
        // Two-key variant of the url lookup with the same fallback and failure rules.
        if (remote == null) {
            list = this.localDownloader.getDownloadInfoList(url, savePath);
        } else {
            try {
                list = remote.getDownloadInfoList(url, savePath);
            } catch (RemoteException e) {
                e.printStackTrace();
                MethodCollector.o(14829);
                return null;
            }
        }
        MethodCollector.o(14829);
        return list;
    }

    @Override
    public long getCurrentBytes(int id) {
        MethodCollector.i(14445);
        IRemoteDownloader remote = this.remoteDownloader;
        // Returns 0 both when unbound and on remote failure; there is no local lookup of byte
        // counts.
        if (remote == null) {
            MethodCollector.o(14445);
            return 0L;
        }
        try {
            long currentBytes = remote.getCurrentBytes(id);
            MethodCollector.o(14445);
            return currentBytes;
        } catch (RemoteException e) {
            e.printStackTrace();
            MethodCollector.o(14445);
            return 0L;
        }
    }

    @Override
    public int getStatus(int id) {
        MethodCollector.i(14522);
        IRemoteDownloader remote = this.remoteDownloader;
        // Status 0 is returned when unbound or on failure, with no local lookup.
        if (remote == null) {
            MethodCollector.o(14522);
            return 0;
        }
        try {
            int status = remote.getStatus(id);
            MethodCollector.o(14522);
            return status;
        } catch (RemoteException e) {
            e.printStackTrace();
            MethodCollector.o(14522);
            return 0;
        }
    }

    @Override
    public boolean canResume(int id) {
        MethodCollector.i(14592);
        IRemoteDownloader remote = this.remoteDownloader;
        // Unbound or failed calls report that the task cannot resume.
        if (remote == null) {
            MethodCollector.o(14592);
            return false;
        }
        try {
            boolean resumable = remote.canResume(id);
            MethodCollector.o(14592);
            return resumable;
        } catch (RemoteException e) {
            e.printStackTrace();
            MethodCollector.o(14592);
            return false;
        }
    }

    @Override
    public DownloadInfo getDownloadInfo(int id) {
        MethodCollector.i(14647);
        IRemoteDownloader remote = this.remoteDownloader;
        // Unbound lookups read local state; a remote failure yields null without consulting local
        // state.
        if (remote == null) {
            DownloadInfo localInfo = this.localDownloader.getDownloadInfo(id);
            MethodCollector.o(14647);
            return localInfo;
        }
        try {
            DownloadInfo remoteInfo = remote.getDownloadInfo(id);
            MethodCollector.o(14647);
            return remoteInfo;
        } catch (RemoteException e) {
            e.printStackTrace();
            MethodCollector.o(14647);
            return null;
        }
    }

    @Override
    public int getProcessStatus(int id) {
        IRemoteDownloader remote = this.remoteDownloader;
        // The unbound fallback is the DownloadComponent singleton, not localDownloader; a remote
        // failure returns -1.
        if (remote == null) {
            return DownloadComponent.getInstance().getProcessStatus(id);
        }
        try {
            return remote.getProcessStatus(id);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void syncCacheData() {
        IRemoteDownloader remote = this.remoteDownloader;
        // Unbound, the local cache is synced instead; remote failures are swallowed.
        if (remote == null) {
            this.localDownloader.syncCacheData();
            return;
        }
        try {
            remote.syncCacheData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isTaskActive(int id) {
        IRemoteDownloader remote = this.remoteDownloader;
        // Local fallback when unbound; a remote failure reports the task as inactive.
        if (remote == null) {
            return this.localDownloader.isTaskActive(id);
        }
        try {
            return remote.isTaskActive(id);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isTaskWaiting(int id) {
        IRemoteDownloader remote = this.remoteDownloader;
        // Same pattern as isTaskActive: local when unbound, false on remote failure.
        if (remote == null) {
            return this.localDownloader.isTaskWaiting(id);
        }
        try {
            return remote.isTaskWaiting(id);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void clearTaskCache(int id) {
        IRemoteDownloader remote = this.remoteDownloader;
        // Clears the local cache entry only when unbound; a bound call clears only on the remote
        // side.
        if (remote == null) {
            this.localDownloader.clearTaskCache(id);
            return;
        }
        try {
            remote.clearTaskCache(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<DownloadInfo> getSuccessfulDownloadInfos(String key) {
        MethodCollector.i(15245);
        IRemoteDownloader remote = this.remoteDownloader;
        // Local list when unbound; null when the remote call throws.
        if (remote == null) {
            List<DownloadInfo> localList = this.localDownloader.getSuccessfulDownloadInfos(key);
            MethodCollector.o(15245);
            return localList;
        }
        try {
            List<DownloadInfo> remoteList = remote.getSuccessfulDownloadInfos(key);
            MethodCollector.o(15245);
            return remoteList;
        } catch (RemoteException e) {
            e.printStackTrace();
            MethodCollector.o(15245);
            return null;
        }
    }

    @Override
    public List<DownloadInfo> getUnCompletedDownloadInfos(String key) {
        MethodCollector.i(15292);
        IRemoteDownloader remote = this.remoteDownloader;
        // Only the remote side is consulted. Unbound, the result is null rather than a local list,
        // unlike getDownloadingInfos.
        if (remote != null) {
            try {
                List<DownloadInfo> remoteList = remote.getUnCompletedDownloadInfos(key);
                MethodCollector.o(15292);
                return remoteList;
            } catch (RemoteException e) {
                e.printStackTrace();
                MethodCollector.o(15292);
                return null;
            }
        }
        MethodCollector.o(15292);
        return null;
    }

    @Override
    public List<DownloadInfo> getDownloadingInfos(String key) {
        MethodCollector.i(15314);
        IRemoteDownloader remote = this.remoteDownloader;
        // Local list when unbound; null on remote failure.
        if (remote == null) {
            List<DownloadInfo> localList = this.localDownloader.getDownloadingInfos(key);
            MethodCollector.o(15314);
            return localList;
        }
        try {
            List<DownloadInfo> remoteList = remote.getDownloadingInfos(key);
            MethodCollector.o(15314);
            return remoteList;
        } catch (RemoteException e) {
            e.printStackTrace();
            MethodCollector.o(15314);
            return null;
        }
    }

    @Override
    public boolean saveDownloadInfo(DownloadInfo downloadInfo) {
        IRemoteDownloader remote = this.remoteDownloader;
        // Saves locally when unbound; a remote failure returns false without saving locally.
        if (remote == null) {
            return this.localDownloader.saveDownloadInfo(downloadInfo);
        }
        try {
            return remote.saveDownloadInfo(downloadInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setAutoResume(int id, boolean enabled) {
        IRemoteDownloader remote = this.remoteDownloader;
        // Unbound, the auto-resume flag is not recorded anywhere.
        if (remote == null) {
            return;
        }
        try {
            remote.setAutoResume(id, enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isServiceForeground() {
        MethodCollector.i(15436);
        IRemoteDownloader remote = this.remoteDownloader;
        // The remote answer takes priority; the local implementation is asked only when unbound,
        // not after a remote failure, which returns false.
        if (remote != null) {
            try {
                boolean remoteForeground = remote.isServiceForeground();
                MethodCollector.o(15436);
                return remoteForeground;
            } catch (RemoteException e) {
                e.printStackTrace();
                MethodCollector.o(15436);
                return false;
            }
        }
        boolean localForeground = this.localDownloader.isServiceForeground();
        MethodCollector.o(15436);
        return localForeground;
    }

    @Override
    public void tryDownload(DownloadTask downloadTask) {
        MethodCollector.i(15345);
        // A null task is ignored; otherwise it goes to the service handle whether or not a remote
        // proxy is currently bound.
        if (downloadTask == null) {
            MethodCollector.o(15345);
            return;
        }
        ServiceHandle<IndependentProcessDownloadService> serviceHandle = this.serviceHandle;
        // The handle is copied to a local and null-checked before use.
        if (serviceHandle != null) {
            serviceHandle.tryDownload(downloadTask);
        }
        MethodCollector.o(15345);
    }

    @Override
    public void onDownloadInfoChanged(DownloadInfo downloadInfo) {
    }

    @Override
    public void tryRemove(DownloadTask downloadTask) {
        MethodCollector.i(15374);
        if (downloadTask == null) {
            MethodCollector.o(15374);
            return;
        }
        ServiceHandle<IndependentProcessDownloadService> serviceHandle = this.serviceHandle;
        if (serviceHandle != null) {
            serviceHandle.tryRemove(downloadTask);
        }
        MethodCollector.o(15374);
    }

    @Override
    public void setProcessCallback(ProgressCallback callback) {
        IRemoteDownloader remote = this.remoteDownloader;
        if (remote == null) {
            return;
        }
        try {
            // The callback is converted into a listener the remote side can invoke.
            // onServiceConnected calls this right after setting remoteDownloader, so the null
            // check passes there.
            remote.setProcessCallback(ListenerBridge.toRemoteProgressListener(callback));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isInitialized() {
        MethodCollector.i(15190);
        // Read from DownloadAppContext, independent of binding state.
        boolean initialized = DownloadAppContext.isInitialized();
        MethodCollector.o(15190);
        return initialized;
    }

    @Override
    public void setStatus(int id, int status) {
        IRemoteDownloader remote = this.remoteDownloader;
        // Status writes go only to the remote side; unbound, they are dropped.
        if (remote != null) {
            try {
                remote.setStatus(id, status);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stopService() {
        MethodCollector.i(15419);
        ServiceHandle<IndependentProcessDownloadService> serviceHandle = this.serviceHandle;
        if (serviceHandle != null) {
            // Delegates to the service handle; a null handle makes this a no-op.
            serviceHandle.stopService();
        }
        MethodCollector.o(15419);
    }

    @Override
    public void startServiceForTask(int id) {
        MethodCollector.i(15399);
        ServiceHandle<IndependentProcessDownloadService> serviceHandle = this.serviceHandle;
        if (serviceHandle != null) {
            // Asks the service handle to start the service for this task id, independent of the
            // remote reference.
            serviceHandle.startService(id);
        }
        MethodCollector.o(15399);
    }

    @Override
    public DownloadSettings getDownloadSettings(int id) {
        IRemoteDownloader remote = this.remoteDownloader;
        if (remote != null) {
            try {
                // The returned remote object is converted by ListenerBridge into the local
                // DownloadSettings type; null when unbound or on failure.
                return ListenerBridge.toRemoteCallback(remote.getDownloadSettings(id));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public TaskInfoSnapshot getTaskInfoSnapshot(int id) {
        IRemoteDownloader remote = this.remoteDownloader;
        if (remote != null) {
            try {
                // Converts the remote snapshot through ListenerBridge; null when unbound or when
                // the call throws.
                return ListenerBridge.toRemoteInfoChecker(remote.getTaskInfoSnapshot(id));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public TaskDetail getTaskDetail(int id) {
        IRemoteDownloader remote = this.remoteDownloader;
        if (remote != null) {
            try {
                // Converts the remote detail through ListenerBridge; null when unbound or on
                // failure.
                return ListenerBridge.toRemoteUriProvider(remote.getTaskDetail(id));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void setDownloadSettings(int id, DownloadSettings downloadSettings) {
        IRemoteDownloader remote = this.remoteDownloader;
        if (remote == null) {
            return;
        }
        try {
            // The local settings object is converted before crossing processes; unbound, the
            // settings are dropped.
            remote.setDownloadSettings(id, ListenerBridge.toLocalCallback(downloadSettings));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
