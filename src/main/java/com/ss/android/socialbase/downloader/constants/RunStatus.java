package com.ss.android.socialbase.downloader.constants;

/**
 * The state of one run of a task's chain, set by DownloadRunnable and read by the steps.
 */
public enum RunStatus {
    RUN_STATUS_NONE,
    RUN_STATUS_PAUSE,
    RUN_STATUS_CANCELED
}
