package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Decides how far a task's request reaches: from where its bytes stand to the segment's end.
 */
public class ChunkPlanner {
    private final DownloadInfo info;

    public ChunkPlanner(DownloadInfo info) {
        this.info = info;
    }

    /** The bytes still to fetch, or -1 while the length is not known. */
    public long remainingBytes() {
        long size = info.getSegmentMaxSize();
        return size < 0 ? -1 : Math.max(0, size - info.getCurrentOffset());
    }
}
