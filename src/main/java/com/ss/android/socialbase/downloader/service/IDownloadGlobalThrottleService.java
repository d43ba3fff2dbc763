/*
 * Declares hooks that throttle download speed: start and end each take a task, and
 * setGlobalThrottle takes read and write speed limits.
 */
package com.ss.android.socialbase.downloader.service;

import com.ss.android.socialbase.downloader.model.DownloadTask;

public interface IDownloadGlobalThrottleService {
        void start(DownloadTask task);
        void end(DownloadTask task);
        void setGlobalThrottle(int readMaxSpeed, int writeMaxSpeed);
        /**
         * All three methods are empty, so this default applies no throttling.
         */
        class DefaultDownloadGlobalThrottleService implements IDownloadGlobalThrottleService {

            @Override
            public void start(DownloadTask task) {
            }

            @Override
            public void end(DownloadTask task) {
            }

            @Override
            public void setGlobalThrottle(int readMaxSpeed, int writeMaxSpeed) {
            }
        }
    }
