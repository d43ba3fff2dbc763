/*
 * Implements the multi-process service hook by installing a new IndependentServiceCreator into the
 * shared DownloadAppContext whenever registration is called.
 */
package com.ss.android.socialbase.downloader.service;

import com.ss.android.socialbase.downloader.downloader.DownloadAppContext;
import com.ss.android.socialbase.downloader.downloader.IndependentServiceCreator;

public class DownloadMultiProcService implements IDownloadMultiProcService {

    @Override
    public void registerIndependentServiceCreator() {
        DownloadAppContext.setIndependentServiceCreator(new IndependentServiceCreator());
    }
}
