/*
 * Holds the downloader's process-wide state in static fields: the app context, result callback,
 * record manager, runnable pool, Attrs, service handles, progress callbacks, a default task
 * snapshot and one background executor. Fields that callers set later (context, callback, network
 * service, independent-service creator) are volatile, so a value set on one thread is seen by
 * others. The rest are built once when the class loads and handed out as the same objects every
 * time. getServiceHandle picks between this process's handle and the one a registered creator
 * gives.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.callback.ResultCallback;
import com.ss.android.socialbase.downloader.depend.ProgressCallback;
import com.ss.android.socialbase.downloader.depend.TaskInfoSnapshot;
import com.ss.android.socialbase.downloader.impls.Attrs;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.network.IDownloadHttpService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The downloader's process-wide parts: the app context, the download records and the pool that
 * runs tasks.
 */
public final class DownloadAppContext {
    /**
     * Stays null until setAppContext gets a non-null context; isInitialized reports exactly
     * whether it has been set.
     */
    private static volatile Context appContext;
    private static volatile ResultCallback resultCallback;
    private static final DownloadManager DOWNLOAD_MANAGER = new DownloadManager();
    private static final RunnablePool RUNNABLE_POOL = new RunnablePool();
    private static final Attrs ATTRS = new Attrs();
    private static final ServiceHandle SERVICE_HANDLE = new ServiceHandle();
    /**
     * Copy-on-write lets callers iterate the list from getProgressCallbacks while others add to
     * it; each iteration walks a snapshot taken when it began.
     */
    private static final List<ProgressCallback> PROGRESS_CALLBACKS = new CopyOnWriteArrayList<>();
    /**
     * Answers true to start, resume and retry for any record, so this snapshot allows every one of
     * them.
     */
    private static final TaskInfoSnapshot DEFAULT_SNAPSHOT = new TaskInfoSnapshot() {
        @Override
        public boolean shouldStart(DownloadInfo downloadInfo) {
            return true;
        }

        @Override
        public boolean shouldResume(DownloadInfo downloadInfo) {
            return true;
        }

        @Override
        public boolean shouldRetry(DownloadInfo downloadInfo) {
            return true;
        }
    };
    /**
     * One daemon thread runs submitted work strictly in submission order, and being a daemon it
     * does not keep the JVM alive.
     */
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "downloader-ops");
        thread.setDaemon(true);
        return thread;
    });

    private DownloadAppContext() {
    }

    /**
     * Null until setIndependentServiceCreator is called; getServiceHandle falls back to
     * SERVICE_HANDLE while it is null.
     */
    private static volatile IndependentServiceCreator independentServiceCreator;

    public static void setIndependentServiceCreator(IndependentServiceCreator creator) {
        independentServiceCreator = creator;
    }

    private static volatile IDownloadHttpService httpService;

    /** The network the app handed over, or null: then the downloader opens its own connections. */
    public static IDownloadHttpService getHttpService() {
        return httpService;
    }

    public static void setHttpService(IDownloadHttpService service) {
        httpService = service;
    }

    public static void setAppContext(Context context) {
        // A null context is ignored, so an earlier one stays in force.
        if (context != null) {
            // Prefers the application context, which lives as long as the app, over the given one;
            // it falls back to the given context only when getApplicationContext returns null.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static DownloadManager getDownloadManager() {
        return DOWNLOAD_MANAGER;
    }

    public static ResultCallback getResultCallback() {
        return resultCallback;
    }

    public static void setResultCallback(ResultCallback callback) {
        resultCallback = callback;
    }

    public static RunnablePool getRunnablePool() {
        return RUNNABLE_POOL;
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static Attrs getAttrs() {
        return ATTRS;
    }

    /** The handle of the independent download process once its creator is registered, else this process's. */
    public static ServiceHandle getServiceHandle() {
        // Read once into a local so a concurrent set between the null check and the call cannot
        // slip a different value in.
        IndependentServiceCreator creator = independentServiceCreator;
        return creator != null ? creator.getServiceHandle() : SERVICE_HANDLE;
    }

    /** The handle of the process that runs the tasks itself (the download process's own downloader). */
    public static ServiceHandle getIsolatedServiceHandle() {
        return SERVICE_HANDLE;
    }

    /** Runs the app's task operations one after another, off the calling thread. */
    public static void submitAsync(Runnable runnable) {
        ASYNC.execute(runnable);
    }

    public static int getDownloadId(String url, String savePath) {
        // No record is looked up; the id comes from DownloadInfo.buildId on the pair alone.
        return DownloadInfo.buildId(url, savePath);
    }

    /** Makes a task known by its id (its listeners, pause and resume); save also keeps its record. */
    public static void registerTask(DownloadTask task, boolean save) {
        // A null task is dropped without touching ATTRS or the records.
        if (task == null) {
            return;
        }
        ATTRS.addTask(task);
        // With save false only ATTRS learns of the task, and the record store is left as it was.
        if (save) {
            DOWNLOAD_MANAGER.updateDownloadInfo(task.getDownloadInfo());
        }
    }

    public static TaskInfoSnapshot getDefaultTaskInfoSnapshot() {
        return DEFAULT_SNAPSHOT;
    }

    public static void addProgressCallback(ProgressCallback callback) {
        // Nulls are kept out, so code iterating the callbacks never meets one.
        if (callback != null) {
            PROGRESS_CALLBACKS.add(callback);
        }
    }

    public static List<ProgressCallback> getProgressCallbacks() {
        // Returns the live list itself, not a copy, so later additions show through it.
        return PROGRESS_CALLBACKS;
    }
}
