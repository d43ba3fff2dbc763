package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** Hears a task's failures with a code. */
public interface RemoteFailureListener {
    void onFailure(DownloadInfo downloadInfo, BaseException baseException, int code);
}
