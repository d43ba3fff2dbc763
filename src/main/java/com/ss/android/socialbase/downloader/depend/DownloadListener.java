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

    /** Before the task's first step. */
    default void onPrepare(DownloadInfo info) {
    }

    /** When the task starts for the first time. */
    default void onFirstStart(DownloadInfo info) {
    }

    /** When the task succeeds for the first time. */
    default void onFirstSuccess(DownloadInfo info) {
    }

    /** When a failed step is tried again at once. */
    default void onRetry(DownloadInfo info, BaseException e) {
    }

    /** When a failed step is put off to be tried again later. */
    default void onRetryDelay(DownloadInfo info, BaseException e) {
    }
}
