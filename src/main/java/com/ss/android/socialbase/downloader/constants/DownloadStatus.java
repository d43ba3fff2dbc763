/*
 * Run states are zero or positive: none, then prepare through retry.
 */
package com.ss.android.socialbase.downloader.constants;

/**
 * Values of DownloadInfo.getStatus. The steps test -2 for paused and -4 for canceled.
 */
public final class DownloadStatus {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_PREPARE = 1;
    public static final int STATUS_START = 2;
    public static final int STATUS_CONNECTED = 3;
    public static final int STATUS_DOWNLOADING = 4;
    public static final int STATUS_RETRY = 5;
    /**
     * End states are negative: failed, paused, successful and canceled.
     */
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_PAUSED = -2;
    public static final int STATUS_SUCCESSFUL = -3;
    public static final int STATUS_CANCELED = -4;

    private DownloadStatus() {
    }
}
