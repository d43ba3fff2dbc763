/*
 * Holds one task's objects and run flags in public fields that the steps read and write directly,
 * with no locking.
 */
package com.ss.android.socialbase.downloader.chain.step;

import com.ss.android.socialbase.downloader.constants.RunStatus;
import com.ss.android.socialbase.downloader.downloader.ChunkHelper;
import com.ss.android.socialbase.downloader.downloader.ChunkPlanner;
import com.ss.android.socialbase.downloader.downloader.DownloadManager;
import com.ss.android.socialbase.downloader.downloader.TaskHandler;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

/**
 * What the steps of one task's chains share.
 */
public class DownloadContext {
    public DownloadTask task;
    public DownloadInfo info;
    public DownloadManager manager;
    public TaskHandler handler;
    public DownloadSettings storage;
    public ChunkPlanner chunkPlanner;
    public ChunkHelper chunkHelper;
    /**
     * The flags are volatile so that a write on one thread is seen by steps on another; each run
     * starts at RUN_STATUS_NONE.
     */
    public volatile RunStatus status = RunStatus.RUN_STATUS_NONE;
    /**
     * HeaderStep sets this true before the rest of the chain runs and false once it returns.
     */
    public volatile boolean running;
    public volatile boolean waiting;
    /**
     * When true, ExistingFileStep fetches the file again, and ResumeStep deletes the temporary
     * file and starts from offset 0.
     */
    public volatile boolean forceRedownload;
}
