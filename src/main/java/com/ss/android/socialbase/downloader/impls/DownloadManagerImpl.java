/*
 * Implements the download handler by routing each call to one of three collaborators taken from
 * DownloadAppContext when the object is built: taskOperator for per-task control and most lookups,
 * infoQuery for record queries, and controller for putting tasks on or off the queue. Operations
 * that change state, such as flush, restart, pause, resume, cancel, delete, suspend and progress
 * updates, go through runAsyncOrInline, so they may run later on another thread. Queries and
 * listener registration run on the calling thread and return at once. Enqueue and dequeue register
 * the task with the app context before the controller sees it.
 */
package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.DownloadListener;
import com.ss.android.socialbase.downloader.depend.ProgressCallback;
import com.ss.android.socialbase.downloader.depend.TaskConfig;
import com.ss.android.socialbase.downloader.depend.TaskDetail;
import com.ss.android.socialbase.downloader.depend.TaskInfoSnapshot;
import com.ss.android.socialbase.downloader.downloader.DownloadAppContext;
import com.ss.android.socialbase.downloader.downloader.DownloadComponent;
import com.ss.android.socialbase.downloader.downloader.DownloadManager;
import com.ss.android.socialbase.downloader.downloader.IDownloadHandler;
import com.ss.android.socialbase.downloader.downloader.ServiceHandle;
import com.ss.android.socialbase.downloader.log.DownloadLogger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.bridge.DownloadUtils;

import java.util.List;

public class DownloadManagerImpl implements IDownloadHandler {

    /**
     * Handles per-task control, listener registration and most per-id lookups, including status,
     * spec, settings and DownloadInfo.
     */
    private final Attrs taskOperator;
    /**
     * Serves record queries by URL, tag, file name and state, plus record updates and removal.
     */
    private final DownloadManager infoQuery;
    /**
     * The only collaborator used for enqueueing and dequeueing, and the one whose activity
     * isControllerActive reports.
     */
    private final ServiceHandle controller;
    /**
     * Fixed for the life of this instance, so a later change to the setting does not affect
     * handlers already built.
     */
    private final boolean asyncEnabled;

    public DownloadManagerImpl() {
        this(false);
    }

    /**
     * With isolated set to true the handler talks to the isolated service handle. The no-arg
     * constructor always picks the regular one.
     */
    public DownloadManagerImpl(boolean isolated) {
        this.taskOperator = DownloadAppContext.getAttrs();
        this.infoQuery = DownloadAppContext.getDownloadManager();
        this.controller = !isolated
                ? DownloadAppContext.getServiceHandle()
                : DownloadAppContext.getIsolatedServiceHandle();
        // Only a positive setting value turns async handling on. Zero or a negative value keeps
        // every operation on the calling thread.
        this.asyncEnabled = com.ss.android.socialbase.downloader.setting.DownloadSettings.getInstance().getInt("single_async_handle_operation") > 0;
    }

    // Hands the operation to the download executor when single async handling is enabled,
    // otherwise runs it on the calling thread.
    private void runAsyncOrInline(Runnable r) {
        // When enabled, the caller gets control back without waiting for the operation. A status
        // query made right after a mutating call may still see the old state.
        if (asyncEnabled) {
            DownloadAppContext.submitAsync(r);
        } else {
            r.run();
        }
    }

    @Override
    public int findDownloadId(String url, String savePath) {
        return DownloadAppContext.getDownloadId(url, savePath);
    }

    @Override
    public DownloadInfo getDownloadInfoByUrl(String url, String savePath) {
        return getDownloadInfo(DownloadAppContext.getDownloadId(url, savePath));
    }

    @Override
    public List<DownloadInfo> getDownloadsByName(String name) {
        return taskOperator.getDownloadsByName(name);
    }

    @Override
    public List<DownloadInfo> getDownloadsByUrl(String url) {
        return infoQuery.getDownloadsByUrl(url);
    }

    @Override
    public void flushDownloads() {
        runAsyncOrInline(new Runnable() {
            @Override
            public void run() {
                taskOperator.flushDownloads();
            }
        });
    }

    @Override
    public void enqueueTask(final DownloadTask t) {
        // Registration runs on the calling thread before the possibly deferred enqueue, so the
        // task is known to the context even while controller.enqueueTask is still pending.
        DownloadAppContext.registerTask(t, true);
        runAsyncOrInline(new Runnable() {
            @Override
            public void run() {
                controller.enqueueTask(t);
            }
        });
    }

    @Override
    public void restartTask(final int id, final boolean refresh, final boolean unique) {
        runAsyncOrInline(new Runnable() {
            @Override
            public void run() {
                taskOperator.restartTask(id, refresh, unique);
            }
        });
    }

    @Override
    public void dequeueTask(final DownloadTask t) {
        // Registers with the same flag as enqueueTask, again ahead of the controller call, which
        // may be deferred.
        DownloadAppContext.registerTask(t, true);
        runAsyncOrInline(new Runnable() {
            @Override
            public void run() {
                controller.dequeueTask(t);
            }
        });
    }

    @Override
    public void pauseTask(final int id, boolean force) {
        // Built once so that both branches below run the same pause operation.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                taskOperator.pauseTask(id);
            }
        };
        // force always runs on the calling thread
        if (force) {
            r.run();
        } else {
            runAsyncOrInline(r);
        }
    }

    @Override
    public void pauseAllByUrls(final List<String> urls) {
        runAsyncOrInline(new Runnable() {
            @Override
            public void run() {
                taskOperator.pauseAllByUrls(urls);
            }
        });
    }

    /**
     * Passes force through to the operator, but the call itself still follows the async setting,
     * unlike the force flag in pauseTask.
     */
    public void resumeTask(final int id, boolean force) {
        runAsyncOrInline(new Runnable() {
            @Override
            public void run() {
                taskOperator.resumeTask(id, force);
            }
        });
    }

    @Override
    public void resumeAllByUrls(final List<String> urls) {
        runAsyncOrInline(new Runnable() {
            @Override
            public void run() {
                taskOperator.resumeAllByUrls(urls);
            }
        });
    }

    @Override
    public void cancelTask(final int id) {
        runAsyncOrInline(new Runnable() {
            @Override
            public void run() {
                taskOperator.cancelTask(id);
            }
        });
    }

    @Override
    public void deleteTask(final int id) {
        runAsyncOrInline(new Runnable() {
            @Override
            public void run() {
                taskOperator.deleteTask(id);
            }
        });
    }

    @Override
    public int getTaskStatus(int id) {
        // An unknown id yields 0, so callers cannot tell a missing record from a task whose status
        // is 0.
        DownloadInfo info = taskOperator.getDownloadInfo(id);
        if (info == null) {
            return 0;
        } else {
            return info.getStatus();
        }
    }

    @Override
    public TaskInfoSnapshot getTaskSpec(int id) {
        TaskInfoSnapshot spec = taskOperator.getTaskSpec(id);
        // A spec the operator does not know falls back to the context's default snapshot rather
        // than passing null to the caller.
        if (spec == null) {
            return DownloadAppContext.getDefaultTaskInfoSnapshot();
        }
        return spec;
    }

    @Override
    public void setTaskSuspended(final int id, final boolean suspended) {
        runAsyncOrInline(new Runnable() {
            @Override
            public void run() {
                taskOperator.setTaskSuspended(id, suspended);
            }
        });
    }

    @Override
    public boolean hasActiveTask(int id) {
        // Returns false instead of throwing when no operator is available.
        if (taskOperator != null) {
            return taskOperator.hasActiveTask(id);
        }
        return false;
    }

    @Override
    public TaskDetail getTaskMeta(int id) {
        return taskOperator.getTaskMeta(id);
    }

    @Override
    public boolean isDownloaderReady() {
        return DownloadAppContext.isInitialized();
    }

    @Override
    public boolean tryRecover(DownloadInfo info) {
        if (info == null) {
            return false;
        }

        // Recoverability is judged only from the stored status, save path and file name. Nothing
        // here checks the network or the controller.
        boolean ok = DownloadUtils.isDownloadRecoverable(info.getStatus(), info.getSavePath(), info.getName());
        if (ok) {
            // The resume is forced but still goes through runAsyncOrInline, so true can be
            // returned before the resume has run.
            resumeTask(info.getId(), true);
        }
        return ok;
    }

    @Override
    public TaskConfig getTaskSetting(int id) {
        return taskOperator.getTaskSetting(id);
    }

    @Override
    public DownloadInfo getDownloadInfo(int id) {
        return taskOperator.getDownloadInfo(id);
    }

    @Override
    public List<DownloadInfo> getAllDownloads() {
        // Returns null rather than an empty list when the manager is absent, so callers must
        // null-check the result.
        if (infoQuery != null) {
            return infoQuery.getAllDownloads();
        }
        return null;
    }

    @Override
    public List<DownloadInfo> getDownloadsByUrlAndPath(String url, String savePath) {
        // Same null-on-absent rule as getAllDownloads.
        if (infoQuery != null) {
            return infoQuery.getDownloadsByUrlAndPath(url, savePath);
        }
        return null;
    }

    @Override
    public boolean isControllerActive() {
        // Short-circuits to false when no controller was obtained, so isActive is never called on
        // null.
        return controller != null && controller.isActive();
    }

    @Override
    public void addGlobalListener(ProgressCallback listener) {
        DownloadAppContext.addProgressCallback(listener);
    }

    @Override
    public void updateProgress(final int id, final long progress, final int expectedTotal) {
        // Progress writes follow the async setting like the other mutating operations.
        runAsyncOrInline(new Runnable() {
            @Override
            public void run() {
                taskOperator.updateProgress(id, progress, expectedTotal);
            }
        });
    }

    @Override
    public void registerListenerWithFlag(int id, int status, DownloadListener listener, ListenerType type, boolean isNotOnlyWifi, boolean isMain) {
        // Listener registration always runs on the calling thread, so a listener is in place
        // before any deferred operation queued after this call.
        taskOperator.registerListenerWithFlag(id, status, listener, type, isNotOnlyWifi, isMain);
    }

    @Override
    public void registerListener(int id, int status, DownloadListener listener, ListenerType type, boolean isNotOnlyWifi) {
        taskOperator.registerListener(id, status, listener, type, isNotOnlyWifi);
    }

    @Override
    public void unregisterListener(int id, int status, DownloadListener listener, ListenerType type, boolean isNotOnlyWifi) {
        taskOperator.unregisterListener(id, status, listener, type, isNotOnlyWifi);
    }

    @Override
    public void notifyAllListeners(int id, int serialNo) {
        // The callback list is fetched twice: once for the null check and once to iterate. Null
        // entries are skipped.
        if (DownloadAppContext.getProgressCallbacks() != null) {
            for (ProgressCallback listener : DownloadAppContext.getProgressCallbacks()) {
                if (listener != null) {
                    // The argument order is reversed: serialNo is passed first and id second,
                    // unlike this method's own parameters.
                    listener.onUpdate(serialNo, id);
                }
            }
        }
    }

    @Override
    public long getDownloadedBytes(int id) {
        // Returns 0 when the manager is missing or the id is unknown, the same value as a task
        // that has not downloaded any bytes yet.
        if (infoQuery == null) {
            return 0L;
        }
        DownloadInfo info = infoQuery.getDownloadInfo(id);
        if (info == null) {
            return 0L;
        }
        return info.getCurBytes();
    }

    @Override
    public boolean hasRunningTasks() {
        return infoQuery.hasRunningTasks();
    }

    @Override
    public List<DownloadInfo> getDownloadsByTag(String tag) {
        return infoQuery.getDownloadsByTag(tag);
    }

    @Override
    public List<DownloadInfo> getDownloadsByPath(String path) {
        return taskOperator.getDownloadsByPath(path);
    }

    @Override
    public List<DownloadInfo> getDownloadsByFileName(String nameKeyword) {
        return infoQuery.getDownloadsByFileName(nameKeyword);
    }

    @Override
    public void setNotificationEnabled(int id, boolean enable) {
        // The notification flag is kept by the DownloadComponent singleton, not by the task
        // operator.
        DownloadComponent.getInstance().setNotificationEnabled(id, enable);
    }

    @Override
    public void updateTaskInfo(DownloadInfo info) {
        infoQuery.updateTaskInfo(info);
    }

    @Override
    public void clearTasks() {
        infoQuery.clearTasks();
    }

    @Override
    public void setTaskConfig(int id, TaskConfig extra) {
        taskOperator.setTaskConfig(id, extra);
    }

    @Override
    public boolean canResume(DownloadInfo info) {
        return infoQuery.canResume(info);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public boolean isTaskAlive(int id) {
        return taskOperator.isTaskAlive(id);
    }

    @Override
    public boolean isTaskDownloading(int id) {
        return infoQuery.isTaskDownloading(id);
    }

    @Override
    public boolean isTaskCompleted(int id) {
        return infoQuery.isTaskCompleted(id);
    }

    @Override
    public void removeTaskRecord(int id) {
        infoQuery.removeTaskRecord(id);
    }

    @Override
    public void cancelNotification(int id) {
        // Cancelling a notification is delegated to DownloadLogger rather than to any of the three
        // collaborators.
        DownloadLogger.cancelNotification(id);
    }

    @Override
    public int getRetryCount(int id) {
        // The retry count is also read from the DownloadComponent singleton.
        return DownloadComponent.getInstance().getRetryCount(id);
    }
}
