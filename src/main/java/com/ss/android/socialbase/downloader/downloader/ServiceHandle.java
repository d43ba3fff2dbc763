package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadTask;

/**
 * Hands tasks to the pool that runs them. This process runs its own tasks, so the handle is
 * active as soon as it exists; the handle of the download process's service T
 * (IndependentProcessDownloadService.Handle) hands them to that service.
 */
public class ServiceHandle<T> {
    private volatile ServiceConnectionListener connectionListener;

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

    public void setConnectionListener(ServiceConnectionListener listener) {
        connectionListener = listener;
    }

    protected ServiceConnectionListener getConnectionListener() {
        return connectionListener;
    }

    public void tryDownload(DownloadTask task) {
        enqueueTask(task);
    }

    public void tryRemove(DownloadTask task) {
        dequeueTask(task);
    }

    /** This process runs its tasks itself: there is no service to start or stop. */
    public void startService(int id) {
    }

    public void stopService() {
    }
}
