/*
 * Base class for download-chain steps. bind copies the collaborators from a shared DownloadContext
 * into protected fields so subclasses can use them directly. The pause, progress and cancel hooks
 * do nothing unless a subclass overrides them. shouldStop lets a step decide whether to halt from
 * the task's stored status or the context's run status.
 */
package com.ss.android.socialbase.downloader.chain;

import com.ss.android.socialbase.downloader.chain.step.DownloadContext;
import com.ss.android.socialbase.downloader.constants.RunStatus;
import com.ss.android.socialbase.downloader.downloader.DownloadManager;
import com.ss.android.socialbase.downloader.downloader.TaskHandler;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

public abstract class AbstractStep implements Step {

    protected DownloadContext context;
    protected DownloadTask task;
    protected DownloadInfo info;
    protected DownloadManager manager;
    protected TaskHandler handler;
    protected DownloadSettings storage;

    @Override
    public Step bind(DownloadContext context) {
        this.context = context;
        this.manager = context.manager;
        this.task = context.task;
        this.info = context.info;
        this.storage = context.storage;
        this.handler = context.handler;
        return this;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onProgress(long increment, int count) {
    }

    @Override
    public void onCancel() {
    }

    // Status -2 means paused and -4 means canceled; the run status is synced to match.
    public boolean shouldStop() {
        // A step that sees this status also leaves the pause run status in context, so later
        // checks agree even if the info status changes.
        if (context.info.getStatus() == -2) {
            if (context.status != RunStatus.RUN_STATUS_PAUSE) {
                context.status = RunStatus.RUN_STATUS_PAUSE;
            }
            return true;
        }

        if (context.info.getStatus() == -4) {
            if (context.status != RunStatus.RUN_STATUS_CANCELED) {
                context.status = RunStatus.RUN_STATUS_CANCELED;
            }
            return true;
        }

        // If the info status is neither value, this falls back to the run status alone. For
        // example, DownloadRunnable.pause sets RUN_STATUS_PAUSE before the info status changes,
        // and this returns true.
        return context.status == RunStatus.RUN_STATUS_CANCELED
                || context.status == RunStatus.RUN_STATUS_PAUSE;
    }

}
