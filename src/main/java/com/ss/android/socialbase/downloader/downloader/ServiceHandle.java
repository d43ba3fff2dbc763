package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadTask;

/**
 * Hands tasks to the pool that runs them. This process runs its own tasks, so the handle is
 * active as soon as it exists.
 */
public class ServiceHandle {

    public void enqueueTask(DownloadTask task) {
        if (task != null) {
            DownloadAppContext.getRunnablePool().execute(task);
        }
    }

    /** Takes a task out of the running ones; it stays known and can be resumed. */
    public void dequeueTask(DownloadTask task) {
        if (task != null) {
            DownloadAppContext.getRunnablePool().pause(task.getDownloadInfo().getId());
        }
    }

    public boolean isActive() {
        return true;
    }
}
