/*
 * Holds this process's DownloadTask objects in a SparseArray keyed by their DownloadInfo id, plus
 * an optional TaskConfig per id, and turns app requests into calls on the RunnablePool that
 * DownloadAppContext supplies. Queries look in the task map first and fall back to the download
 * manager's records, so a task never added here can still be read but not restarted or resumed.
 * Restart and resume share one pattern: ask the pool to restart the id, and hand it the task
 * through execute only when that reports false. Each map is touched only under its own lock.
 */
package com.ss.android.socialbase.downloader.impls;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.DownloadListener;
import com.ss.android.socialbase.downloader.depend.TaskConfig;
import com.ss.android.socialbase.downloader.depend.TaskDetail;
import com.ss.android.socialbase.downloader.depend.TaskInfoSnapshot;
import com.ss.android.socialbase.downloader.downloader.DownloadAppContext;
import com.ss.android.socialbase.downloader.downloader.RunnablePool;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import java.io.File;
import java.util.List;

/**
 * The task operator: the tasks of this process by id, and what the app does to them (pause,
 * resume, restart, cancel, delete) through the pool that runs them.
 */
public class Attrs {
    /**
     * Keyed by DownloadInfo.getId(), which buildId derives from url and save folder, so adding a
     * second task for the same url and folder replaces the first.
     */
    private final SparseArray<DownloadTask> tasks = new SparseArray<>();
    private final SparseArray<TaskConfig> configs = new SparseArray<>();

    public void addTask(DownloadTask task) {
        synchronized (tasks) {
            tasks.put(task.getDownloadInfo().getId(), task);
        }
    }

    private DownloadTask getTask(int id) {
        synchronized (tasks) {
            return tasks.get(id);
        }
    }

    private static RunnablePool pool() {
        return DownloadAppContext.getRunnablePool();
    }

    public DownloadInfo getDownloadInfo(int id) {
        DownloadTask task = getTask(id);
        // A task held here wins over the manager's stored record for the same id; an unknown id
        // yields whatever the manager returns.
        return task != null ? task.getDownloadInfo() : DownloadAppContext.getDownloadManager().getDownloadInfo(id);
    }

    public List<DownloadInfo> getDownloadsByName(String name) {
        return DownloadAppContext.getDownloadManager().getDownloadsByFileName(name);
    }

    public List<DownloadInfo> getDownloadsByPath(String path) {
        List<DownloadInfo> all = DownloadAppContext.getDownloadManager().getAllDownloads();
        // Filters in place the list the manager returned, keeping records whose save path equals
        // path; a null path keeps none.
        all.removeIf(info -> path == null || !path.equals(info.getSavePath()));
        return all;
    }

    /** The records live in memory, so there is nothing to write out. */
    public void flushDownloads() {
    }

    /** Runs a task again; refresh drops what it has downloaded, unique leaves a running task alone. */
    public void restartTask(int id, boolean refresh, boolean unique) {
        DownloadTask task = getTask(id);
        // With unique set, a task the pool reports running is left untouched; an id with no task
        // held here is also ignored, even if the manager has a record for it.
        if (task == null || (unique && pool().isRunning(id))) {
            return;
        }
        // Refresh zeroes the offset and deletes the temporary file before the run starts, so the
        // download begins again from byte 0 rather than resuming.
        if (refresh) {
            DownloadInfo info = task.getDownloadInfo();
            info.setCurrentOffset(0);
            info.getTempFile().delete();
        }
        if (!pool().restart(id)) {
            pool().execute(task);
        }
    }

    public void pauseTask(int id) {
        pool().pause(id);
    }

    public void resumeTask(int id, boolean force) {
        DownloadTask task = getTask(id);
        // force skips the running check; with force false and the task running, nothing happens.
        if (task == null || (!force && pool().isRunning(id))) {
            return;
        }
        if (!pool().restart(id)) {
            pool().execute(task);
        }
    }

    public void pauseAllByUrls(List<String> urls) {
        for (DownloadInfo info : byUrls(urls)) {
            pauseTask(info.getId());
        }
    }

    public void resumeAllByUrls(List<String> urls) {
        for (DownloadInfo info : byUrls(urls)) {
            resumeTask(info.getId(), false);
        }
    }

    private static List<DownloadInfo> byUrls(List<String> urls) {
        List<DownloadInfo> all = DownloadAppContext.getDownloadManager().getAllDownloads();
        // A null url list removes every record, so the bulk pause and resume calls then do
        // nothing.
        all.removeIf(info -> urls == null || !urls.contains(info.getUrl()));
        return all;
    }

    public void cancelTask(int id) {
        pool().cancel(id);
    }

    /** Cancels the task and removes its record and its files. */
    public void deleteTask(int id) {
        // Read while the task is still in the map and its record still stored, so the file paths
        // are known after both are removed below.
        DownloadInfo info = getDownloadInfo(id);
        cancelTask(id);
        synchronized (tasks) {
            tasks.remove(id);
        }
        DownloadAppContext.getDownloadManager().removeTaskRecord(id);
        if (info != null) {
            // Both the temporary file and the target file (save folder plus name) go; a failed
            // delete is not reported.
            info.getTempFile().delete();
            new File(info.getSavePath(), info.getName()).delete();
        }
    }

    /** The task's own check, or null: then the app context's default one answers. */
    public TaskInfoSnapshot getTaskSpec(int id) {
        DownloadTask task = getTask(id);
        return task != null ? task.getTaskInfoSnapshot() : null;
    }

    /** The task's own Uri provider, or null. */
    public TaskDetail getTaskMeta(int id) {
        DownloadTask task = getTask(id);
        return task != null ? task.getTaskDetail() : null;
    }

    public com.ss.android.socialbase.downloader.depend.DownloadSettings getDownloadSettings(int id) {
        DownloadTask task = getTask(id);
        return task != null ? task.getDownloadSettings() : null;
    }

    public void setDownloadSettings(int id, com.ss.android.socialbase.downloader.depend.DownloadSettings settings) {
        DownloadTask task = getTask(id);
        if (task != null) {
            task.setDownloadSettings(settings);
        }
    }

    /**
     * Resuming here is never forced, so an unsuspended task the pool already runs is left as it
     * is.
     */
    public void setTaskSuspended(int id, boolean suspended) {
        if (suspended) {
            pauseTask(id);
        } else {
            resumeTask(id, false);
        }
    }

    /**
     * Asks the pool whether the id runs now, whereas isTaskAlive below only checks that a task is
     * held here.
     */
    public boolean hasActiveTask(int id) {
        return pool().isRunning(id);
    }

    public boolean isTaskAlive(int id) {
        return getTask(id) != null;
    }

    public TaskConfig getTaskSetting(int id) {
        synchronized (configs) {
            return configs.get(id);
        }
    }

    /** The task's own settings go over the global ones for it. */
    public void setTaskConfig(int id, TaskConfig config) {
        synchronized (configs) {
            configs.put(id, config);
        }
        // A null config still reaches update, as null values, after the map entry for the id is
        // set to null.
        DownloadSettings.obtain(id).update(config != null ? config.getValues() : null);
    }

    public void updateProgress(int id, long progress, int expectedTotal) {
        DownloadInfo info = getDownloadInfo(id);
        if (info == null) {
            return;
        }
        info.setCurrentOffset(progress);
        // Only a positive expectedTotal replaces the total: updateProgress(id, 500, 0) moves the
        // offset to 500 and leaves totalBytes as it was.
        if (expectedTotal > 0) {
            info.setTotalBytes(expectedTotal);
        }
        DownloadAppContext.getDownloadManager().updateDownloadInfo(info);
    }

    public void registerListener(int id, int status, DownloadListener listener, ListenerType type, boolean isNotOnlyWifi) {
        DownloadTask task = getTask(id);
        // Adds a non-null listener once: one already in the type's list, by equals, is not added
        // twice; unknown ids are ignored.
        if (task != null && listener != null && !task.getListeners(type).contains(listener)) {
            task.getListeners(type).add(listener);
        }
    }

    /** Listeners hear of their task on the main thread either way. */
    public void registerListenerWithFlag(int id, int status, DownloadListener listener, ListenerType type, boolean isNotOnlyWifi, boolean isMain) {
        registerListener(id, status, listener, type, isNotOnlyWifi);
    }

    public void unregisterListener(int id, int status, DownloadListener listener, ListenerType type, boolean isNotOnlyWifi) {
        DownloadTask task = getTask(id);
        if (task != null) {
            task.getListeners(type).remove(listener);
        }
    }
}
