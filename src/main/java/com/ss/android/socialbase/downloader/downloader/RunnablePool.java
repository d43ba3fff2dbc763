package com.ss.android.socialbase.downloader.downloader;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.ss.android.socialbase.downloader.chain.DownloadRunnable;
import com.ss.android.socialbase.downloader.model.DownloadTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each task on a worker thread; the listener hears of it on the main thread. A task stays
 * known after its run, so it can be run again (retry, resume).
 */
public class RunnablePool {
    private volatile ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "downloader");
        thread.setDaemon(true);
        return thread;
    });
    private final SparseArray<DownloadTask> tasks = new SparseArray<>();
    private final SparseArray<DownloadRunnable> running = new SparseArray<>();
    private final SparseBooleanArray rerun = new SparseBooleanArray();

    /** The threads tasks run on from now on (the downloader's builder may set them). */
    public void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    /** Starts a task unless a run of it is already going. */
    public void execute(DownloadTask task) {
        int id = task.getDownloadInfo().getId();
        DownloadRunnable runnable;
        synchronized (this) {
            tasks.put(id, task);
            if (running.get(id) != null) {
                return;
            }
            runnable = new DownloadRunnable(task, new Handler(Looper.getMainLooper()));
            running.put(id, runnable);
        }
        runnable.setFuture(executor.submit(runnable));
    }

    /**
     * Runs a task known to the pool again; false when the pool does not know it. A run still
     * ending (a retry asked for from within it) is followed by the new one.
     */
    public boolean restart(int id) {
        DownloadTask task;
        synchronized (this) {
            task = tasks.get(id);
            if (task != null && running.get(id) != null) {
                rerun.put(id, true);
                return true;
            }
        }
        if (task == null) {
            return false;
        }
        execute(task);
        return true;
    }

    public synchronized boolean isRunning(int id) {
        return running.get(id) != null;
    }

    /** A run of the task is queued and has not started its steps yet. */
    public synchronized boolean isWaiting(int id) {
        DownloadRunnable runnable = running.get(id);
        return runnable != null && runnable.isWaiting();
    }

    public void pause(int id) {
        DownloadRunnable runnable;
        synchronized (this) {
            runnable = running.get(id);
        }
        if (runnable != null) {
            runnable.pause();
        }
    }

    public void cancel(int id) {
        DownloadRunnable runnable;
        synchronized (this) {
            runnable = running.get(id);
            tasks.remove(id);
        }
        if (runnable != null) {
            runnable.cancel();
        }
    }

    public void onRunnableFinished(DownloadRunnable runnable) {
        int id = runnable.getTaskId();
        synchronized (this) {
            if (running.get(id) != runnable) {
                return;
            }
            running.remove(id);
            if (!rerun.get(id)) {
                return;
            }
            rerun.delete(id);
        }
        restart(id);
    }
}
