package com.ss.android.socialbase.downloader.downloader;

/**
 * Marks that the app lets downloads run in an independent process; DownloadAppContext holds the
 * one registered, and its service handle is then the downloader's.
 */
public class IndependentServiceCreator {
    private final ServiceHandle<IndependentProcessDownloadService> serviceHandle = new IndependentProcessDownloadService.Handle();

    public ServiceHandle<IndependentProcessDownloadService> getServiceHandle() {
        return serviceHandle;
    }
}
