/*
 * Runs one download task on a background thread through a chain of steps sharing one
 * DownloadContext. The constructor fills the context, and run binds the steps in order and starts
 * the chain. A second chain of setup steps is built in run and handed to FinishStep. pause and
 * cancel set the run status, notify the bound steps, and report through the handler if the chain
 * has not finished. Every run ends by recording timing, sending the final status to the result
 * callback and telling the runnable pool.
 */
package com.ss.android.socialbase.downloader.chain;

import android.os.Handler;
import android.os.Process;

import com.ss.android.socialbase.downloader.callback.ResultCallback;
import com.ss.android.socialbase.downloader.chain.step.CheckStep;
import com.ss.android.socialbase.downloader.chain.step.ConnectStep;
import com.ss.android.socialbase.downloader.chain.step.DownloadContext;
import com.ss.android.socialbase.downloader.chain.step.ExistingFileStep;
import com.ss.android.socialbase.downloader.chain.step.FileSyncStep;
import com.ss.android.socialbase.downloader.chain.step.FinishStep;
import com.ss.android.socialbase.downloader.chain.step.HeaderStep;
import com.ss.android.socialbase.downloader.chain.step.NotifyStep;
import com.ss.android.socialbase.downloader.chain.step.PrepareStep;
import com.ss.android.socialbase.downloader.chain.step.ProgressStep;
import com.ss.android.socialbase.downloader.chain.step.RenameStep;
import com.ss.android.socialbase.downloader.chain.step.ResumeStep;
import com.ss.android.socialbase.downloader.chain.step.RetryStep;
import com.ss.android.socialbase.downloader.chain.step.ChunkStep;
import com.ss.android.socialbase.downloader.chain.step.VerifyStep;
import com.ss.android.socialbase.downloader.chain.step.proxy.ProxyStep;
import com.ss.android.socialbase.downloader.chain.step.segment.SegmentStep;
import com.ss.android.socialbase.downloader.chain.step.cache.CacheStep;
import com.ss.android.socialbase.downloader.singlesegment.SingleSegmentModule;
import com.ss.android.socialbase.downloader.constants.RunStatus;
import com.ss.android.socialbase.downloader.downloader.ChunkHelper;
import com.ss.android.socialbase.downloader.downloader.ChunkPlanner;
import com.ss.android.socialbase.downloader.downloader.DownloadAppContext;
import com.ss.android.socialbase.downloader.downloader.TaskHandler;
import com.ss.android.socialbase.downloader.log.DownloadLogger;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.exception.BaseException;

import java.util.concurrent.Future;

public class DownloadRunnable implements Runnable {

    private DownloadContext context;
    private Future future;
    /**
     * Created in the constructor so pause, cancel and onProgress always have a chain. Its steps
     * are only added in run, so calls made before then reach no step.
     */
    private DefaultChain chain;

    public DownloadRunnable(DownloadTask task, Handler handler) {
        context = new DownloadContext();
        chain = new DefaultChain(context);

        // These must be set before any step binds, because bind copies them once into each step's
        // own fields.
        context.task = task;
        context.info = task.getDownloadInfo();
        context.handler = new TaskHandler(task, handler);
        context.storage = DownloadSettings.obtain(context.info.getId());
        context.manager = DownloadAppContext.getDownloadManager();
        context.chunkPlanner = new ChunkPlanner(context.info);
        context.chunkHelper = new ChunkHelper(context.info);
    }

    @Override
    public void run() {
        context.task.getRunInfo().startTime = System.currentTimeMillis();
        if (DownloadLogger.isEnabled()) {
            DownloadLogger.log("DownloadRunnable", context.info.getId(), "run", "Run");
        }
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        // Bound to the same context but not started here. It is only handed to FinishStep.
        DefaultChain head = new DefaultChain(context)
                .addStep(new CheckStep())
                .addStep(new ExistingFileStep())
                .addStep(new ConnectStep())
                .addStep(new PrepareStep())
                .addStep(new ProxyStep())
                .addStep(new SegmentStep())
                .addStep(new CacheStep())
                .addStep(new SingleSegmentModule())
                .addStep(new FileSyncStep());

        // Steps execute in the order listed, starting with HeaderStep. Each later step runs only
        // if the one before calls proceed.
        chain.addStep(new HeaderStep())
                .addStep(new ResumeStep())
                .addStep(new ProgressStep())
                .addStep(new RenameStep())
                .addStep(new ChunkStep())
                .addStep(new VerifyStep())
                .addStep(new RetryStep())
                .addStep(new NotifyStep())
                .addStep(new FinishStep(head));

        try {
            // The rest of the chain runs inside the steps' nested proceed calls. This returns when
            // the last step returns or a step stops without proceeding.
            chain.proceed();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Any Throwable, Errors included, is reported as error 1045, and run still goes on to
            // onFinished.
            context.handler.handleError(new BaseException(1045, throwable));
        }

        onFinished();
    }

    private void onFinished() {
        // Runs first so the download time is stored before the status is reported.
        cleanup();
        if (DownloadLogger.isEnabled()) {
            DownloadLogger.log("DownloadRunnable", context.info.getId(), "run", "Run Time:" + (System.currentTimeMillis() - context.task.getRunInfo().startTime));
        }
        ResultCallback callback = DownloadAppContext.getResultCallback();
        if (callback != null) {
            // The status is read after the chain ends. A paused download, for example, reports -2.
            callback.onResult(context.info.getStatus());
        }
        try {
            // Guarded so a failure in the pool cannot escape run on the worker thread.
            DownloadAppContext.getRunnablePool().onRunnableFinished(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void cleanup() {
        context.task.getRunInfo().finish();
        // Download time is the end minus the start time from the run info. A run started at 1000
        // and ended at 4500 stores 3500.
        context.info.setDownloadTime(context.task.getRunInfo().endTime - context.task.getRunInfo().startTime);
        context.task.getRunState().clear();
    }

    public void pause() {
        if (DownloadLogger.isEnabled()) {
            DownloadLogger.log("DownloadRunnable", context.info.getId(), "pause", "Run");
        }
        // Set before notifying the steps so any shouldStop check during the pause already returns
        // true.
        context.status = RunStatus.RUN_STATUS_PAUSE;
        chain.pauseAll();
        // If a step has already called finish, no pause is reported and cleanup is left to
        // onFinished.
        if (!chain.isFinished()) {
            context.handler.handlePause();
            cleanup();
        }
    }

    /**
     * Only steps in the main chain get progress, not those in the head chain.
     */
    public void onProgress(long increment, int count) {
        chain.onProgress(increment, count);
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    public void setForceRedownload(boolean forceRedownload) {
        context.forceRedownload = forceRedownload;
    }

    public void cancel() {
        if (DownloadLogger.isEnabled()) {
            DownloadLogger.log("DownloadRunnable", context.info.getId(), "cancel", "Run");
        }
        // Mirrors pause with the canceled status and the cancel hooks.
        context.status = RunStatus.RUN_STATUS_CANCELED;
        chain.cancelAll();
        if (!chain.isFinished()) {
            context.handler.handleCancel();
            cleanup();
        }
    }

    public DownloadTask getTask() {
        return context.task;
    }

    public boolean isWaiting() {
        // Reads a flag from the shared context that steps may set.
        return context.waiting;
    }

    public int getTaskId() {
        return context.info.getId();
    }

    public void dispatch() {
        context.handler.dispatch();
    }

    public Future getFuture() {
        return future;
    }

}
