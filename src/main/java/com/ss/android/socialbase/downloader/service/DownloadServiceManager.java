package com.ss.android.socialbase.downloader.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the implementation of each downloader service interface; one instance of each, made by
 * the installed loader on first use.
 */
public final class DownloadServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static DownloadServiceLoader loader = new DownloadServiceLoader();

    private DownloadServiceManager() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            service = loader.load(type);
            if (service == null) {
                return null;
            }
            SERVICES.put(type, service);
        }
        return (T) service;
    }

    /** Services not made yet come from newLoader; those already made stay. */
    public static synchronized void setLoader(DownloadServiceLoader newLoader) {
        if (newLoader != null) {
            loader = newLoader;
        }
    }
}
