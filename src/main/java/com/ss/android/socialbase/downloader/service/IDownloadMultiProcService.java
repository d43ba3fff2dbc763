package com.ss.android.socialbase.downloader.service;

/**
 * Lets downloads run in an independent process.
 */
public interface IDownloadMultiProcService {

    void registerIndependentServiceCreator();
}
