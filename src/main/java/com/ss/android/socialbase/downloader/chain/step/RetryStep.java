package com.ss.android.socialbase.downloader.chain.step;

import com.ss.android.socialbase.downloader.chain.AbstractStep;
import com.ss.android.socialbase.downloader.chain.Chain;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.impls.DownloadRetrySchedulerImpl;

/**
 * A run that failed on the network or a server error is run again later while the task has tries left (DownloadRetryScheduler).
 */
public class RetryStep extends AbstractStep {

    @Override
    public void execute(Chain chain) {
        chain.proceed();
        BaseException error = handler.getLastError();
        if (info.getStatus() == DownloadStatus.STATUS_FAILED && error != null && error.isRetryable()
                && info.getRetryCount() < info.getMaxRetryCount()) {
            DownloadRetrySchedulerImpl.getInstance().tryStartScheduleRetry(info);
        }
    }
}
