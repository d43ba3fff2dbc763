/*
 * Declares what the app asks of its downloader, and, because it also extends DownloadProxy, serves
 * as that proxy inside this process. Every proxy method gets a default that forwards to one of
 * this interface's own methods, or to DownloadComponent, RunnablePool or Attrs through
 * DownloadAppContext. An implementer therefore writes only the methods declared here. Several
 * defaults build on others: the url-keyed list queries filter getDownloadsByUrl in place, retryAll
 * builds on getFailedDownloadInfos, and updateDownloadInfo, saveDownloadInfo and
 * onDownloadInfoChanged all end in updateTaskInfo.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.DownloadListener;
import com.ss.android.socialbase.downloader.depend.DownloadSettings;
import com.ss.android.socialbase.downloader.depend.ProgressCallback;
import com.ss.android.socialbase.downloader.depend.TaskConfig;
import com.ss.android.socialbase.downloader.depend.TaskDetail;
import com.ss.android.socialbase.downloader.depend.TaskInfoSnapshot;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;

import java.util.List;

/**
 * What the app asks of the downloader: its tasks, their records, listeners and notifications. In this process it is
 * the DownloadProxy too: DownloadProxy's names hand on to the ones here.
 */
public interface IDownloadHandler extends DownloadProxy {
    int findDownloadId(String url, String savePath);

    DownloadInfo getDownloadInfoByUrl(String url, String savePath);

    List<DownloadInfo> getDownloadsByName(String name);

    List<DownloadInfo> getDownloadsByUrl(String url);

    void flushDownloads();

    void enqueueTask(DownloadTask t);

    void restartTask(int id, boolean refresh, boolean unique);

    void dequeueTask(DownloadTask t);

    void pauseTask(int id, boolean force);

    void pauseAllByUrls(List<String> urls);

    void resumeAllByUrls(List<String> urls);

    void cancelTask(int id);

    void deleteTask(int id);

    int getTaskStatus(int id);

    TaskInfoSnapshot getTaskSpec(int id);

    void setTaskSuspended(int id, boolean suspended);

    boolean hasActiveTask(int id);

    TaskDetail getTaskMeta(int id);

    boolean isDownloaderReady();

    boolean tryRecover(DownloadInfo info);

    TaskConfig getTaskSetting(int id);

    DownloadInfo getDownloadInfo(int id);

    List<DownloadInfo> getAllDownloads();

    List<DownloadInfo> getDownloadsByUrlAndPath(String url, String savePath);

    boolean isControllerActive();

    void addGlobalListener(ProgressCallback listener);

    void updateProgress(int id, long progress, int expectedTotal);

    void registerListenerWithFlag(int id, int status, DownloadListener listener, ListenerType type, boolean isNotOnlyWifi, boolean isMain);

    void registerListener(int id, int status, DownloadListener listener, ListenerType type, boolean isNotOnlyWifi);

    void unregisterListener(int id, int status, DownloadListener listener, ListenerType type, boolean isNotOnlyWifi);

    void notifyAllListeners(int id, int serialNo);

    long getDownloadedBytes(int id);

    boolean hasRunningTasks();

    List<DownloadInfo> getDownloadsByTag(String tag);

    List<DownloadInfo> getDownloadsByPath(String path);

    List<DownloadInfo> getDownloadsByFileName(String nameKeyword);

    void setNotificationEnabled(int id, boolean enable);

    void updateTaskInfo(DownloadInfo info);

    void clearTasks();

    void setTaskConfig(int id, TaskConfig extra);

    boolean canResume(DownloadInfo info);

    void releaseResources();

    boolean isTaskAlive(int id);

    boolean isTaskDownloading(int id);

    boolean isTaskCompleted(int id);

    void removeTaskRecord(int id);

    void cancelNotification(int id);

    int getRetryCount(int id);

    void resumeTask(int id, boolean force);

    @Override
    default boolean isServiceConnected() {
        // A connected service here means the controller is active.
        return isControllerActive();
    }

    @Override
    default int getDownloadId(String url, String savePath) {
        return findDownloadId(url, savePath);
    }

    /** A running task's connection is not reachable by its id here, so its speed is not limited. */
    @Override
    default void setThrottleNetSpeed(int id, long speed, int type) {
    }

    @Override
    default void cancel(int id, boolean deleteFile) {
        // Deleting the file goes through deleteTask; a plain cancel leaves it to cancelTask.
        if (deleteFile) {
            deleteTask(id);
        } else {
            cancelTask(id);
        }
    }

    @Override
    default void clearDownloadData(int id, boolean deleteFile) {
        if (deleteFile) {
            deleteTask(id);
        } else {
            // Without deleteFile only the record goes, the same call as clearTaskCache.
            removeTaskRecord(id);
        }
    }

    @Override
    default void removeListener(int id, int listenerHash, DownloadListener listener, ListenerType listenerType, boolean force) {
        // Arguments map by position: listenerHash fills the status slot and force fills
        // isNotOnlyWifi.
        unregisterListener(id, listenerHash, listener, listenerType, force);
    }

    @Override
    default void addListener(int id, int listenerHash, DownloadListener listener, ListenerType listenerType, boolean force) {
        registerListener(id, listenerHash, listener, listenerType, force);
    }

    @Override
    default void addListener(int id, int listenerHash, DownloadListener listener, ListenerType listenerType, boolean force, boolean notify) {
        // As above, with notify filling the isMain slot.
        registerListenerWithFlag(id, listenerHash, listener, listenerType, force, notify);
    }

    /** The task's one option here is its notification. */
    @Override
    default void updateDownloadOptions(int id, boolean enable, boolean persist) {
        // Only enable is passed on.
        setNotificationEnabled(id, enable);
    }

    @Override
    default boolean isDownloading(int id) {
        return isTaskDownloading(id);
    }

    @Override
    default boolean updateDownloadInfo(DownloadInfo downloadInfo) {
        // A null record is forwarded too, and updateTaskInfo's own null check drops it.
        updateTaskInfo(downloadInfo);
        // The result says only whether a record was given: true for any non-null one.
        return downloadInfo != null;
    }

    @Override
    default boolean saveDownloadInfo(DownloadInfo downloadInfo) {
        // Shares the update path, so saving and updating are one act here.
        return updateDownloadInfo(downloadInfo);
    }

    @Override
    default void onDownloadInfoChanged(DownloadInfo downloadInfo) {
        updateTaskInfo(downloadInfo);
    }

    @Override
    default void pause(int id) {
        pauseTask(id, false);
    }

    @Override
    default void resume(int id) {
        resumeTask(id, false);
    }

    @Override
    default void pauseAll() {
        // Walks every record, finished ones included, and asks each to pause without force.
        for (DownloadInfo info : getAllDownloads()) {
            pauseTask(info.getId(), false);
        }
    }

    @Override
    default void resumeAll(List<String> keys) {
        // The keys reach resumeAllByUrls as urls.
        resumeAllByUrls(keys);
    }

    /** Runs the failed tasks of those urls again. */
    @Override
    default void retryAll(List<String> keys) {
        for (String url : keys) {
            // Each url is queried anew, so a url listed twice sees whatever status the first round
            // of resumeTask left.
            for (DownloadInfo info : getFailedDownloadInfos(url)) {
                resumeTask(info.getId(), false);
            }
        }
    }

    @Override
    default DownloadInfo getDownloadInfo(String url, String savePath) {
        return getDownloadInfoByUrl(url, savePath);
    }

    @Override
    default List<DownloadInfo> getDownloadInfoList(String url) {
        return getDownloadsByUrl(url);
    }

    @Override
    default List<DownloadInfo> getDownloadInfoList(String url, String savePath) {
        return getDownloadsByUrlAndPath(url, savePath);
    }

    @Override
    default List<DownloadInfo> getAllDownloadInfo() {
        return getAllDownloads();
    }

    @Override
    default List<DownloadInfo> getFailedDownloadInfos(String key) {
        // The list comes from getDownloadsByUrl and is changed in place, so that method has to
        // return a list of the caller's own that supports removal.
        List<DownloadInfo> infos = getDownloadsByUrl(key);
        // For records with statuses FAILED, SUCCESSFUL and PAUSED, only the FAILED one is kept.
        infos.removeIf(info -> info.getStatus() != DownloadStatus.STATUS_FAILED);
        return infos;
    }

    @Override
    default List<DownloadInfo> getSuccessfulDownloadInfos(String key) {
        List<DownloadInfo> infos = getDownloadsByUrl(key);
        infos.removeIf(info -> info.getStatus() != DownloadStatus.STATUS_SUCCESSFUL);
        return infos;
    }

    @Override
    default List<DownloadInfo> getUnCompletedDownloadInfos(String key) {
        List<DownloadInfo> infos = getDownloadsByUrl(key);
        // Everything except SUCCESSFUL is kept, failed and paused records included.
        infos.removeIf(info -> info.getStatus() == DownloadStatus.STATUS_SUCCESSFUL);
        return infos;
    }

    @Override
    default List<DownloadInfo> getDownloadingInfos(String key) {
        List<DownloadInfo> infos = getDownloadsByUrl(key);
        // Asks isTaskDownloading for each record, which looks the record up by id again rather
        // than reading this one.
        infos.removeIf(info -> !isTaskDownloading(info.getId()));
        return infos;
    }

    @Override
    default long getCurrentBytes(int id) {
        return getDownloadedBytes(id);
    }

    @Override
    default int getStatus(int id) {
        return getTaskStatus(id);
    }

    @Override
    default boolean canResume(int id) {
        // An unknown id yields null, and canResume(DownloadInfo) decides what null means.
        return canResume(getDownloadInfo(id));
    }

    @Override
    default int getProcessStatus(int id) {
        // Goes to DownloadComponent, which answers from Attrs rather than from the records.
        return DownloadComponent.getInstance().getProcessStatus(id);
    }

    @Override
    default void syncCacheData() {
        flushDownloads();
    }

    @Override
    default boolean isTaskActive(int id) {
        return hasActiveTask(id);
    }

    @Override
    default boolean isTaskWaiting(int id) {
        // Waiting means RunnablePool still holds the task.
        return DownloadAppContext.getRunnablePool().isWaiting(id);
    }

    @Override
    default void clearTaskCache(int id) {
        removeTaskRecord(id);
    }

    /** A task left to resume by itself is not held back; one that is not stays paused. */
    @Override
    default void setAutoResume(int id, boolean enabled) {
        // The flag is inverted: enabled true means not suspended.
        setTaskSuspended(id, !enabled);
    }

    /** The download service stays in the foreground while tasks run. */
    @Override
    default boolean isServiceForeground() {
        // Foreground is tied to whether any task is running.
        return hasRunningTasks();
    }

    @Override
    default void tryDownload(DownloadTask downloadTask) {
        enqueueTask(downloadTask);
    }

    @Override
    default void tryRemove(DownloadTask downloadTask) {
        dequeueTask(downloadTask);
    }

    @Override
    default void setProcessCallback(ProgressCallback callback) {
        addGlobalListener(callback);
    }

    @Override
    default boolean isInitialized() {
        return isDownloaderReady();
    }

    @Override
    default void setStatus(int id, int status) {
        // An unknown id does nothing.
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            // The status is set first, so the record passed to updateTaskInfo already carries it.
            info.setStatus(status);
            updateTaskInfo(info);
        }
    }

    @Override
    default void stopService() {
        releaseResources();
    }

    /** The tasks of this process run on its own pool, so there is no service to start. */
    @Override
    default void startServiceForTask(int id) {
    }

    @Override
    default TaskInfoSnapshot getTaskInfoSnapshot(int id) {
        return getTaskSpec(id);
    }

    @Override
    default TaskDetail getTaskDetail(int id) {
        return getTaskMeta(id);
    }

    @Override
    default DownloadSettings getDownloadSettings(int id) {
        // Per-task settings live in Attrs by id, not in the records.
        return DownloadAppContext.getAttrs().getDownloadSettings(id);
    }

    @Override
    default void setDownloadSettings(int id, DownloadSettings downloadSettings) {
        DownloadAppContext.getAttrs().setDownloadSettings(id, downloadSettings);
    }
}
