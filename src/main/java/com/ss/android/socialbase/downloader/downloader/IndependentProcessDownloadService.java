/*
 * Hosts the downloader that actually runs the tasks and exposes it through a binder. Each binder
 * method converts its binder-form arguments with ListenerBridge or DownloadUtils, forwards the
 * call to one DownloadManagerImpl, and wraps any object it returns. The nested Handle is the
 * client side. tryDownload queues a task while no downloader interface is held and binds the
 * service. onServiceConnected takes the interface, tells the connection listener and then replays
 * the queued tasks. stopService unbinds and clears the interface. The pending list's monitor
 * guards both the queue and the reads of remote, so a task that arrives during connection is
 * either queued before the replay copies the list or sent directly.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.bridge.DownloadUtils;
import com.ss.android.socialbase.downloader.bridge.ListenerBridge;
import com.ss.android.socialbase.downloader.depend.ChannelCallback;
import com.ss.android.socialbase.downloader.depend.InfoChecker;
import com.ss.android.socialbase.downloader.depend.RemoteListener;
import com.ss.android.socialbase.downloader.depend.RemoteProgressCallback;
import com.ss.android.socialbase.downloader.depend.UriProvider;
import com.ss.android.socialbase.downloader.impls.DownloadManagerImpl;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.model.DownloadTaskSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The download service that runs tasks apart from the app's screens: bound, it answers IRemoteDownloader with the
 * downloader that runs the tasks itself. It runs in the app's process (no calls are marshalled between processes).
 */
public class IndependentProcessDownloadService extends Service {
    /**
     * The single downloader that every binder call below forwards to; it lives as long as this
     * service instance.
     */
    private final DownloadProxy downloader = new DownloadManagerImpl(true);

    /**
     * The one binder returned from onBind. Incoming listeners, tasks and callbacks are wrapped
     * before forwarding, and settings, snapshot and detail objects are wrapped on the way out.
     */
    private final IBinder binder = new IRemoteDownloader.RemoteDownloaderStub() {
        @Override
        public void tryDownload(DownloadTaskSource task) {
            downloader.tryDownload(ListenerBridge.toLocalTaskInfo(task));
        }

        @Override
        public void tryRemove(DownloadTaskSource task) {
            downloader.tryRemove(ListenerBridge.toLocalTaskInfo(task));
        }

        @Override
        public void setThrottleNetSpeed(int id, long speed, int type) {
            downloader.setThrottleNetSpeed(id, speed, type);
        }

        @Override
        public void cancel(int id, boolean deleteFile) {
            downloader.cancel(id, deleteFile);
        }

        @Override
        public void clearDownloadData(int id, boolean deleteFile) {
            downloader.clearDownloadData(id, deleteFile);
        }

        @Override
        public void removeListener(int id, int listenerHash, RemoteListener listener, int listenerType, boolean force) {
            // The int listener type is mapped back with DownloadUtils.getListenerType and the
            // listener is wrapped by ListenerBridge; id, listenerHash and force go through as they
            // are.
            downloader.removeListener(id, listenerHash, ListenerBridge.toLocalListener(listener), DownloadUtils.getListenerType(listenerType), force);
        }

        @Override
        public void addListener(int id, int listenerHash, RemoteListener listener, int listenerType, boolean force) {
            downloader.addListener(id, listenerHash, ListenerBridge.toLocalListener(listener), DownloadUtils.getListenerType(listenerType), force);
        }

        @Override
        public void updateDownloadOptions(int id, boolean enable, boolean persist) {
            downloader.updateDownloadOptions(id, enable, persist);
        }

        @Override
        public void addListener(int id, int listenerHash, RemoteListener listener, int listenerType, boolean force, boolean notify) {
            downloader.addListener(id, listenerHash, ListenerBridge.toLocalListener(listener), DownloadUtils.getListenerType(listenerType), force, notify);
        }

        @Override
        public boolean isDownloading(int id) {
            return downloader.isDownloading(id);
        }

        @Override
        public boolean updateDownloadInfo(DownloadInfo downloadInfo) {
            return downloader.updateDownloadInfo(downloadInfo);
        }

        @Override
        public void pause(int id) {
            downloader.pause(id);
        }

        @Override
        public void resume(int id) {
            downloader.resume(id);
        }

        @Override
        public void pauseAll() {
            downloader.pauseAll();
        }

        @Override
        public void resumeAll(List<String> keys) {
            downloader.resumeAll(keys);
        }

        @Override
        public void retryAll(List<String> keys) {
            downloader.retryAll(keys);
        }

        @Override
        public List<DownloadInfo> getDownloadInfoList(String url) {
            return downloader.getDownloadInfoList(url);
        }

        @Override
        public List<DownloadInfo> getFailedDownloadInfos(String key) {
            return downloader.getFailedDownloadInfos(key);
        }

        @Override
        public List<DownloadInfo> getAllDownloadInfo() {
            return downloader.getAllDownloadInfo();
        }

        @Override
        public List<DownloadInfo> getDownloadInfoList(String url, String savePath) {
            return downloader.getDownloadInfoList(url, savePath);
        }

        @Override
        public long getCurrentBytes(int id) {
            return downloader.getCurrentBytes(id);
        }

        @Override
        public int getStatus(int id) {
            return downloader.getStatus(id);
        }

        @Override
        public boolean canResume(int id) {
            return downloader.canResume(id);
        }

        @Override
        public DownloadInfo getDownloadInfo(int id) {
            return downloader.getDownloadInfo(id);
        }

        @Override
        public int getProcessStatus(int id) {
            return downloader.getProcessStatus(id);
        }

        @Override
        public void syncCacheData() {
            downloader.syncCacheData();
        }

        @Override
        public boolean isTaskActive(int id) {
            return downloader.isTaskActive(id);
        }

        @Override
        public boolean isTaskWaiting(int id) {
            return downloader.isTaskWaiting(id);
        }

        @Override
        public void clearTaskCache(int id) {
            downloader.clearTaskCache(id);
        }

        @Override
        public List<DownloadInfo> getSuccessfulDownloadInfos(String key) {
            return downloader.getSuccessfulDownloadInfos(key);
        }

        @Override
        public List<DownloadInfo> getUnCompletedDownloadInfos(String key) {
            return downloader.getUnCompletedDownloadInfos(key);
        }

        @Override
        public List<DownloadInfo> getDownloadingInfos(String key) {
            return downloader.getDownloadingInfos(key);
        }

        @Override
        public boolean saveDownloadInfo(DownloadInfo downloadInfo) {
            return downloader.saveDownloadInfo(downloadInfo);
        }

        @Override
        public void setAutoResume(int id, boolean enabled) {
            downloader.setAutoResume(id, enabled);
        }

        @Override
        public boolean isServiceForeground() {
            return downloader.isServiceForeground();
        }

        @Override
        public void setProcessCallback(RemoteProgressCallback callback) {
            // The progress callback is wrapped once here and handed to the downloader, which keeps
            // whatever wrapper it is given.
            downloader.setProcessCallback(ListenerBridge.toLocalProgressListener(callback));
        }

        @Override
        public void setStatus(int id, int status) {
            downloader.setStatus(id, status);
        }

        @Override
        public ChannelCallback getDownloadSettings(int id) {
            // Results that are objects are wrapped by ListenerBridge before they are returned to
            // the caller.
            return ListenerBridge.toLocalCallback(downloader.getDownloadSettings(id));
        }

        @Override
        public InfoChecker getTaskInfoSnapshot(int id) {
            return ListenerBridge.toLocalInfoChecker(downloader.getTaskInfoSnapshot(id));
        }

        @Override
        public UriProvider getTaskDetail(int id) {
            return ListenerBridge.toLocalUriProvider(downloader.getTaskDetail(id));
        }

        @Override
        public void setDownloadSettings(int id, ChannelCallback downloadSettings) {
            downloader.setDownloadSettings(id, ListenerBridge.toRemoteCallback(downloadSettings));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Stores the service as the app context. Handle.startService and
        // TaskHandler.postNotification both return without acting while
        // DownloadAppContext.getAppContext gives null.
        DownloadAppContext.setAppContext(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same stub instance, whatever the intent carries.
        return binder;
    }

    /**
     * The app's handle on the service: binds it when a task is to run or the service is asked for, hands the tasks
     * over once it is bound (those given before wait) and tells its connection listener.
     */
    public static class Handle extends ServiceHandle<IndependentProcessDownloadService> implements ServiceConnection {
        /**
         * Holds tasks given while no downloader interface is held. Its monitor also guards the
         * reads of remote in tryDownload and tryRemove, and the copy made in onServiceConnected.
         */
        private final List<DownloadTask> pending = new ArrayList<>();
        /**
         * Written from the connection callbacks and read without a lock by isActive, hence
         * volatile.
         */
        private volatile IRemoteDownloader remote;
        /**
         * Guarded by the Handle's own monitor, since startService and stopService are
         * synchronized. It is true from a successful bindService until stopService.
         */
        private boolean bound;

        @Override
        public void enqueueTask(DownloadTask task) {
            // Unlike the base ServiceHandle, which runs tasks in the local RunnablePool, this
            // handle sends them to the service or queues them.
            tryDownload(task);
        }

        @Override
        public void dequeueTask(DownloadTask task) {
            tryRemove(task);
        }

        @Override
        public boolean isActive() {
            // True only between a successful connection and the next disconnect, whereas the base
            // handle always answers true.
            return remote != null;
        }

        @Override
        public void tryDownload(DownloadTask task) {
            IRemoteDownloader downloader;
            // remote is read once under the lock, so the decision to queue and the later call use
            // the same reference. Without the lock, a task could be added after onServiceConnected
            // had copied the list, and it would never be sent.
            synchronized (pending) {
                downloader = remote;
                if (downloader == null) {
                    pending.add(task);
                }
            }
            if (downloader == null) {
                // Calling this repeatedly costs nothing, because startService returns at once
                // while bound is true. The id it is given is not used.
                startService(task.getDownloadInfo().getId());
                return;
            }
            try {
                // A RemoteException is printed and swallowed, so the task is neither queued nor
                // retried.
                downloader.tryDownload(ListenerBridge.toRemoteTaskInfo(task));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void tryRemove(DownloadTask task) {
            IRemoteDownloader downloader;
            synchronized (pending) {
                downloader = remote;
                if (downloader == null) {
                    // List.remove uses equals, so only the first equal entry is dropped; a task
                    // that was never queued is ignored.
                    pending.remove(task);
                }
            }
            if (downloader == null) {
                // Without a connection, the service is told nothing of the removal.
                return;
            }
            try {
                downloader.tryRemove(ListenerBridge.toRemoteTaskInfo(task));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public synchronized void startService(int id) {
            Context context = DownloadAppContext.getAppContext();
            // Returning while the context is still null leaves the queued tasks waiting until a
            // later call manages to bind.
            if (bound || context == null) {
                return;
            }
            // bindService's result becomes bound, so a failed bind leaves it false and the next
            // tryDownload tries again.
            bound = context.bindService(new Intent(context, IndependentProcessDownloadService.class), this, Context.BIND_AUTO_CREATE);
        }

        @Override
        public synchronized void stopService() {
            if (!bound) {
                return;
            }
            bound = false;
            // A deliberate unbind does not trigger onServiceDisconnected, so it is called here by
            // hand, with a null name, to clear remote and tell the listener.
            DownloadAppContext.getAppContext().unbindService(this);
            onServiceDisconnected(null);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A binder from another process yields null here. The method then returns without
            // telling the listener, and the pending tasks stay queued.
            remote = IRemoteDownloader.RemoteDownloaderStub.asInterface(binder);
            if (remote == null) {
                return;
            }
            // The listener hears of the connection before any queued task is replayed.
            ServiceConnectionListener listener = getConnectionListener();
            if (listener != null) {
                listener.onServiceConnected(binder);
            }
            List<DownloadTask> tasks;
            synchronized (pending) {
                // The queue is copied and cleared under the lock and sent outside it. Each
                // replayed tryDownload sees remote set and calls the service directly, so two
                // tasks queued before connecting are sent in the order they were queued.
                tasks = new ArrayList<>(pending);
                pending.clear();
            }
            for (DownloadTask task : tasks) {
                tryDownload(task);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs when the system loses the connection, and from stopService. After a lost
            // connection bound stays true, so tryDownload queues tasks without binding again; they
            // are sent once the system reconnects and onServiceConnected runs.
            remote = null;
            ServiceConnectionListener listener = getConnectionListener();
            if (listener != null) {
                listener.onServiceDisconnected();
            }
        }
    }
}
