package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.DownloadListener;
import com.ss.android.socialbase.downloader.depend.ProgressCallback;
import com.ss.android.socialbase.downloader.depend.TaskConfig;
import com.ss.android.socialbase.downloader.depend.TaskDetail;
import com.ss.android.socialbase.downloader.depend.TaskInfoSnapshot;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;

import java.util.List;

/** What the app asks of the downloader: its tasks, their records, listeners and notifications. */
public interface IDownloadHandler {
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
}
