package com.ss.android.socialbase.downloader.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the implementation of each downloader service interface; one instance of each, made on
 * first use.
 */
public final class DownloadServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private DownloadServiceManager() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            if (type == IDownloadNotificationManagerService.class) {
                service = new DownloadNotificationManagerService();
            } else if (type == IDownloadRetrySchedulerService.class) {
                service = new DownloadRetrySchedulerService();
            } else if (type == IDownloadGlobalThrottleService.class) {
                service = new IDownloadGlobalThrottleService.DefaultDownloadGlobalThrottleService();
            } else {
                return null;
            }
            SERVICES.put(type, service);
        }
        return (T) service;
    }
}
