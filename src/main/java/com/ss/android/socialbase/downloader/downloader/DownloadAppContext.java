package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.callback.ResultCallback;

/**
 * The downloader's process-wide parts: the app context, the download records and the pool that
 * runs tasks.
 */
public final class DownloadAppContext {
    private static volatile Context appContext;
    private static volatile ResultCallback resultCallback;
    private static final DownloadManager DOWNLOAD_MANAGER = new DownloadManager();
    private static final RunnablePool RUNNABLE_POOL = new RunnablePool();

    private DownloadAppContext() {
    }

    private static volatile IndependentServiceCreator independentServiceCreator;

    public static void setIndependentServiceCreator(IndependentServiceCreator creator) {
        independentServiceCreator = creator;
    }

    public static void setAppContext(Context context) {
        if (context != null) {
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
}
