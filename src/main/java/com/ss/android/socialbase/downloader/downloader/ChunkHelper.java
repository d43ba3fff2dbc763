package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

/**
 * Keeps a task's offset and its temporary file in step: the offset never counts bytes the file
 * does not hold.
 */
public class ChunkHelper {
    private final DownloadInfo info;

    public ChunkHelper(DownloadInfo info) {
        this.info = info;
    }

    /** Sets the offset to the bytes the temporary file holds; returns that offset. */
    public long syncOffsetWithFile() {
        File temp = info.getTempFile();
        long length = temp.exists() ? temp.length() : 0;
        info.setCurrentOffset(length);
        return length;
    }
}
