package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.listener.DownloadListenerAdapter;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** A DownloadListenerAdapter that also hears when a task is intercepted. */
public abstract class ListenerAdapter extends DownloadListenerAdapter {
    public void onIntercept(DownloadInfo downloadInfo) {
    }
}
