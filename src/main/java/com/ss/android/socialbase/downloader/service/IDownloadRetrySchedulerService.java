/*
 * The retry service: it schedules and cancels retries for failed downloads by id, and retries them
 * early when another task connects or succeeds.
 */
package com.ss.android.socialbase.downloader.service;

import com.ss.android.socialbase.downloader.impls.DownloadRetrySchedulerImpl;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Runs failed downloads again later.
 */
public interface IDownloadRetrySchedulerService {
    void setRetryScheduleHandler(DownloadRetrySchedulerImpl.RetryScheduleHandler retryScheduleHandler);

    void tryStartScheduleRetry(DownloadInfo downloadInfo);

    void tryCancelScheduleRetry(int downloadId);

    void doSchedulerRetry(int downloadId);

    void scheduleRetryWhenHasTaskSucceed();

    void scheduleRetryWhenHasTaskConnected();
}
