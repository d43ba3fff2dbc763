package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** Decides for a task whether it may start, resume or retry now. */
public interface TaskInfoSnapshot {
    boolean shouldStart(DownloadInfo downloadInfo);

    boolean shouldResume(DownloadInfo downloadInfo);

    boolean shouldRetry(DownloadInfo downloadInfo);
}
