/*
 * Passes each retry-scheduling call to the IDownloadRetrySchedulerService implementation, which
 * the private constructor looks up once from DownloadServiceManager. Every method wraps its work
 * in a MethodCollector.i call and a MethodCollector.o call that share the same number.
 * RetryScheduleHandler is the callback that the delegate is given through setRetryScheduleHandler.
 */
package com.ss.android.socialbase.downloader.impls;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.service.DownloadServiceManager;
import com.ss.android.socialbase.downloader.service.IDownloadRetrySchedulerService;

// Singleton that forwards every call to the registered retry scheduler service.
public class DownloadRetrySchedulerImpl implements IDownloadRetrySchedulerService {

    /**
     * Volatile, so a thread that sees a non-null instance in double-checked locking also sees it
     * fully constructed.
     */
    private volatile static DownloadRetrySchedulerImpl instance;

    /**
     * Assigned only in the constructor, so each forwarded call reaches the same delegate.
     */
    private IDownloadRetrySchedulerService serviceDelegate;

    private DownloadRetrySchedulerImpl() {
        MethodCollector.i(11043);
        serviceDelegate = DownloadServiceManager.getService(IDownloadRetrySchedulerService.class);
        MethodCollector.o(11043);
    }

    public static DownloadRetrySchedulerImpl getInstance() {
        MethodCollector.i(11128);
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two racing threads from each building one.
        if (instance == null) {
            synchronized (DownloadRetrySchedulerImpl.class) {
                if (instance == null) {
                    instance = new DownloadRetrySchedulerImpl();
                }
            }
        }
        // Copied to a local so the closing MethodCollector call runs before the method returns.
        DownloadRetrySchedulerImpl result = instance;
        MethodCollector.o(11128);
        return result;
    }

    @Override
    public void setRetryScheduleHandler(RetryScheduleHandler retryScheduleHandler) {
        MethodCollector.i(11209);
        serviceDelegate.setRetryScheduleHandler(retryScheduleHandler);
        MethodCollector.o(11209);
    }

    @Override
    public void tryStartScheduleRetry(DownloadInfo downloadInfo) {
        MethodCollector.i(11292);
        serviceDelegate.tryStartScheduleRetry(downloadInfo);
        MethodCollector.o(11292);
    }

    @Override
    public void tryCancelScheduleRetry(int downloadId) {
        MethodCollector.i(11332);
        serviceDelegate.tryCancelScheduleRetry(downloadId);
        MethodCollector.o(11332);
    }

    @Override
    public void doSchedulerRetry(int downloadId) {
        MethodCollector.i(11368);
        serviceDelegate.doSchedulerRetry(downloadId);
        MethodCollector.o(11368);
    }

    @Override
    public void scheduleRetryWhenHasTaskSucceed() {
        MethodCollector.i(11440);
        serviceDelegate.scheduleRetryWhenHasTaskSucceed();
        MethodCollector.o(11440);
    }

    @Override
    public void scheduleRetryWhenHasTaskConnected() {
        MethodCollector.i(11471);
        serviceDelegate.scheduleRetryWhenHasTaskConnected();
        MethodCollector.o(11471);
    }

    /**
     * Implementations cancel a pending retry by download id or schedule one with a delay, a force
     * flag and the retry count so far.
     */
    public interface RetryScheduleHandler {
        void cancelRetry(int downloadId);

        void scheduleRetry(DownloadInfo downloadInfo, long delayMillis, boolean force, int retryTimes);
    }

}
