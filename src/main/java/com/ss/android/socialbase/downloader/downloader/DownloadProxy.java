/*
 * Lists the operations one process asks of the process that runs the tasks, each naming a task by
 * its int id. IDownloadHandler gives a default for every one of them, and each default forwards to
 * its own methods or to DownloadAppContext.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.DownloadListener;
import com.ss.android.socialbase.downloader.depend.DownloadSettings;
import com.ss.android.socialbase.downloader.depend.ProgressCallback;
import com.ss.android.socialbase.downloader.depend.TaskDetail;
import com.ss.android.socialbase.downloader.depend.TaskInfoSnapshot;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;

import java.util.List;

/**
 * The downloader as one process asks it of the process that runs the tasks: this one
 * (IDownloadHandler) or the independent download process (MultiProcessDownloader).
 */
public interface DownloadProxy {
    boolean isServiceConnected();

    int getDownloadId(String url, String savePath);

    /**
     * IDownloadHandler's version does nothing, so inside this process the speed stays as it was.
     */
    void setThrottleNetSpeed(int id, long speed, int type);

    /**
     * In IDownloadHandler, deleteFile true calls deleteTask and false calls cancelTask.
     */
    void cancel(int id, boolean deleteFile);

    /**
     * In IDownloadHandler, deleteFile true calls deleteTask; otherwise removeTaskRecord drops only
     * the record.
     */
    void clearDownloadData(int id, boolean deleteFile);

    void removeListener(int id, int listenerHash, DownloadListener listener, ListenerType listenerType, boolean force);

    void addListener(int id, int listenerHash, DownloadListener listener, ListenerType listenerType, boolean force);

    /**
     * IDownloadHandler maps enable onto the task's notification switch.
     */
    void updateDownloadOptions(int id, boolean enable, boolean persist);

    void addListener(int id, int listenerHash, DownloadListener listener, ListenerType listenerType, boolean force, boolean notify);

    boolean isDownloading(int id);

    /**
     * IDownloadHandler returns true for any non-null record, whatever the save did.
     */
    boolean updateDownloadInfo(DownloadInfo downloadInfo);

    void pause(int id);

    void resume(int id);

    void pauseAll();

    /**
     * IDownloadHandler treats keys as urls.
     */
    void resumeAll(List<String> keys);

    void retryAll(List<String> keys);

    DownloadInfo getDownloadInfo(String url, String savePath);

    List<DownloadInfo> getDownloadInfoList(String url);

    /**
     * In IDownloadHandler, key is a url and the result keeps only STATUS_FAILED records.
     */
    List<DownloadInfo> getFailedDownloadInfos(String key);

    List<DownloadInfo> getAllDownloadInfo();

    List<DownloadInfo> getDownloadInfoList(String url, String savePath);

    long getCurrentBytes(int id);

    int getStatus(int id);

    boolean canResume(int id);

    DownloadInfo getDownloadInfo(int id);

    /**
     * IDownloadHandler returns 1 while Attrs holds the task as alive, else 0.
     */
    int getProcessStatus(int id);

    void syncCacheData();

    boolean isTaskActive(int id);

    boolean isTaskWaiting(int id);

    void clearTaskCache(int id);

    List<DownloadInfo> getSuccessfulDownloadInfos(String key);

    List<DownloadInfo> getUnCompletedDownloadInfos(String key);

    List<DownloadInfo> getDownloadingInfos(String key);

    boolean saveDownloadInfo(DownloadInfo downloadInfo);

    void setAutoResume(int id, boolean enabled);

    /**
     * IDownloadHandler answers with hasRunningTasks.
     */
    boolean isServiceForeground();

    void tryDownload(DownloadTask downloadTask);

    void onDownloadInfoChanged(DownloadInfo downloadInfo);

    void tryRemove(DownloadTask downloadTask);

    void setProcessCallback(ProgressCallback callback);

    boolean isInitialized();

    void setStatus(int id, int status);

    void stopService();

    /**
     * IDownloadHandler does nothing here.
     */
    void startServiceForTask(int id);

    DownloadSettings getDownloadSettings(int id);

    TaskInfoSnapshot getTaskInfoSnapshot(int id);

    TaskDetail getTaskDetail(int id);

    void setDownloadSettings(int id, DownloadSettings downloadSettings);
}
