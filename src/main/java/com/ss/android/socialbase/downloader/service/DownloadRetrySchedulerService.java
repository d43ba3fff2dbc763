/*
 * Passes each retry-scheduling request straight to DownloadRetryScheduler and keeps no state of
 * its own. The order of calls and any retry bookkeeping are up to that scheduler.
 */
package com.ss.android.socialbase.downloader.service;

import com.ss.android.socialbase.downloader.impls.DownloadRetryScheduler;
import com.ss.android.socialbase.downloader.impls.DownloadRetrySchedulerImpl;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DownloadRetrySchedulerService implements IDownloadRetrySchedulerService {

    @Override
    public void tryStartScheduleRetry(DownloadInfo info) {
        DownloadRetryScheduler.getInstance().tryStartScheduleRetry(info);
    }

    /**
     * The handler is set through a static method of DownloadRetryScheduler, not through
     * getInstance() as every other method here does.
     */
    @Override
    public void setRetryScheduleHandler(DownloadRetrySchedulerImpl.RetryScheduleHandler handler) {
        DownloadRetryScheduler.setRetryScheduleHandler(handler);
    }

    @Override
    public void scheduleRetryWhenHasTaskSucceed() {
        DownloadRetryScheduler.getInstance().scheduleRetryWhenHasTaskSucceed();
    }

    @Override
    public void scheduleRetryWhenHasTaskConnected() {
        DownloadRetryScheduler.getInstance().scheduleRetryWhenHasTaskConnected();
    }

    @Override
    public void tryCancelScheduleRetry(int downloadId) {
        DownloadRetryScheduler.getInstance().tryCancelScheduleRetry(downloadId);
    }

    /**
     * The scene value is passed through unchanged, and only the scheduler interprets it.
     */
    @Override
    public void doSchedulerRetry(int scene) {
        DownloadRetryScheduler.getInstance().doSchedulerRetry(scene);
    }

}
