package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** A listener registered on a task by id; it hears of the task on the task's handler thread. */
public interface DownloadListener {
    void onStart(DownloadInfo info);

    void onProgress(DownloadInfo info);

    void onSuccess(DownloadInfo info);

    void onFailed(DownloadInfo info, BaseException e);

    void onPause(DownloadInfo info);

    void onCanceled(DownloadInfo info);
}
