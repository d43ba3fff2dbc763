package com.ss.android.socialbase.downloader.service;

/**
 * Makes the implementation of each downloader service interface; the app installs one through
 * Downloader.setServiceLoader(loader), DownloadServiceManager asks it once per interface.
 */
public class DownloadServiceLoader {

    /** A new implementation of type, or null when this loader has none. */
    public Object load(Class<?> type) {
        if (type == IDownloadNotificationManagerService.class) {
            return new DownloadNotificationManagerService();
        } else if (type == IDownloadRetrySchedulerService.class) {
            return new DownloadRetrySchedulerService();
        } else if (type == IDownloadGlobalThrottleService.class) {
            return new IDownloadGlobalThrottleService.DefaultDownloadGlobalThrottleService();
        } else if (type == IDownloadNetTrafficManagerService.class) {
            return new DownloadNetTrafficManagerService();
        } else if (type == IDownloadMultiProcService.class) {
            return new DownloadMultiProcService();
        }
        return null;
    }
}
