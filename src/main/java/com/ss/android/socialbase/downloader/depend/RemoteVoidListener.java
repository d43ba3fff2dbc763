package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** A task's interceptor: whether it stops the task, and what it does then. */
public interface RemoteVoidListener {
    void intercept(DownloadInfo downloadInfo) throws BaseException;

    boolean shouldIntercept(DownloadInfo downloadInfo);
}
