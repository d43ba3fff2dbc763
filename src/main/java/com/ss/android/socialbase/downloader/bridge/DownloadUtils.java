package com.ss.android.socialbase.downloader.bridge;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

public final class DownloadUtils {
    private DownloadUtils() {
    }

    /**
     * The bytes a task may go on from: its offset, but never more than its temporary file holds.
     */
    public static long getCurrentOffset(DownloadInfo info) {
        File temp = info.getTempFile();
        long onDisk = temp.exists() ? temp.length() : 0;
        return Math.min(info.getCurrentOffset(), onDisk);
    }
}
