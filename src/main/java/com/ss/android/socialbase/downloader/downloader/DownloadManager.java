/*
 * Gives a read and write view over the DownloadTaskStore singleton. Single-record reads and writes
 * pass straight through. Each list query runs a predicate through the store's find, which walks
 * every record in id order under the store's lock and returns a new list. Status questions read
 * each record's status field against DownloadStatus constants.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

/**
 * The steps' and the app's view of the downloads that DownloadTaskStore keeps.
 */
public class DownloadManager {

    public DownloadInfo getDownloadInfo(int id) {
        return DownloadTaskStore.getInstance(DownloadAppContext.getAppContext()).getDownloadInfo(id);
    }

    public void updateDownloadInfo(DownloadInfo info) {
        DownloadTaskStore.getInstance(DownloadAppContext.getAppContext()).updateDownloadInfo(info);
    }

    public List<DownloadInfo> getDownloadsByUrl(String url) {
        return DownloadTaskStore.getInstance(DownloadAppContext.getAppContext()).getDownloadsByUrl(url);
    }

    public List<DownloadInfo> getAllDownloads() {
        // The always-true predicate yields every record, in a list the caller may change without
        // touching the store.
        return store().find(info -> true);
    }

    public List<DownloadInfo> getDownloadsByUrlAndPath(String url, String savePath) {
        // Both parts must match exactly, case included.
        return store().find(info -> info.getUrl().equals(url) && info.getSavePath().equals(savePath));
    }

    public List<DownloadInfo> getDownloadsByTag(String tag) {
        // A null tag matches nothing, not the records that lack a tag.
        return store().find(info -> tag != null && tag.equals(info.getTag()));
    }

    public List<DownloadInfo> getDownloadsByFileName(String nameKeyword) {
        // This is a case-sensitive substring match: the keyword "app" matches the name
        // "myapp.apk". A null keyword or an unnamed record never matches.
        return store().find(info -> nameKeyword != null && info.getName() != null && info.getName().contains(nameKeyword));
    }

    public boolean hasRunningTasks() {
        // Any record whose status is numbered above STATUS_NONE makes this true.
        return !store().find(DownloadManager::isRunning).isEmpty();
    }

    public boolean isTaskDownloading(int id) {
        DownloadInfo info = getDownloadInfo(id);
        return info != null && isRunning(info);
    }

    public boolean isTaskCompleted(int id) {
        DownloadInfo info = getDownloadInfo(id);
        return info != null && info.getStatus() == DownloadStatus.STATUS_SUCCESSFUL;
    }

    /** A paused or failed task may go on from where it stopped. */
    public boolean canResume(DownloadInfo info) {
        // A null record counts as not resumable.
        return info != null && (info.getStatus() == DownloadStatus.STATUS_PAUSED || info.getStatus() == DownloadStatus.STATUS_FAILED);
    }

    public void updateTaskInfo(DownloadInfo info) {
        // A null record is dropped here, before the store calls info.getId() on it.
        if (info != null) {
            updateDownloadInfo(info);
        }
    }

    public void removeTaskRecord(int id) {
        store().removeDownloadInfo(id);
    }

    public void clearTasks() {
        store().clear();
    }

    private static boolean isRunning(DownloadInfo info) {
        // The comparison is numeric, so every status constant ordered above STATUS_NONE counts as
        // running.
        return info.getStatus() > DownloadStatus.STATUS_NONE;
    }

    private static DownloadTaskStore store() {
        return DownloadTaskStore.getInstance(DownloadAppContext.getAppContext());
    }
}
