package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** Per-task switches that the app sets on a task's record by id. */
public class DownloadComponent {
    private static final DownloadComponent INSTANCE = new DownloadComponent();

    public static DownloadComponent getInstance() {
        return INSTANCE;
    }

    /** A task whose notification is turned off shows none from its next state on. */
    public void setNotificationEnabled(int id, boolean enable) {
        DownloadInfo info = DownloadAppContext.getDownloadManager().getDownloadInfo(id);
        if (info != null) {
            info.setNotificationHidden(!enable);
        }
    }

    public int getRetryCount(int id) {
        DownloadInfo info = DownloadAppContext.getDownloadManager().getDownloadInfo(id);
        return info == null ? 0 : info.getRetryCount();
    }

    /** 1 while the task is known to this process's downloader (it runs here), else 0. */
    public int getProcessStatus(int id) {
        return DownloadAppContext.getAttrs().isTaskAlive(id) ? 1 : 0;
    }
}
