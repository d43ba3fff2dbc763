package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.DownloadListener;
import com.ss.android.socialbase.downloader.impls.DownloadManagerImpl;
import com.ss.android.socialbase.downloader.service.DownloadServiceLoader;
import com.ss.android.socialbase.downloader.service.DownloadServiceManager;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

/**
 * The downloader's front for the app: with(context) starts a task's description, getInstance(context)
 * is the downloader that runs the tasks and whose listeners can be taken off.
 */
public final class Downloader {
    private static volatile Downloader instance;

    private final DownloadManagerImpl handler = new DownloadManagerImpl();

    private Downloader() {
    }

    /** Where the downloader's services come from; installed before the downloader is set up. */
    public static void setServiceLoader(DownloadServiceLoader loader) {
        DownloadServiceManager.setLoader(loader);
    }

    /** Sets the downloader up as builder describes: context, the app's settings, network. */
    public static void init(DownloaderBuilder builder) {
        if (builder == null) {
            return;
        }
        DownloadAppContext.setAppContext(builder.context);
        if (builder.settingsProvider != null) {
            DownloadSettings.getInstance().update(builder.settingsProvider.get());
        }
        if (builder.httpService != null) {
            DownloadAppContext.setHttpService(builder.httpService);
        }
        if (builder.executor != null) {
            DownloadAppContext.getRunnablePool().setExecutor(builder.executor);
        }
    }

    /** A new task for the app's downloader; its p() starts it. */
    public static DownloadTaskBuilder with(Context context) {
        DownloadAppContext.setAppContext(context);
        return new DownloadTaskBuilder();
    }

    /** The downloader of the app. */
    public static Downloader getInstance(Context context) {
        DownloadAppContext.setAppContext(context);
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }

    DownloadManagerImpl handler() {
        return handler;
    }

    /** Takes listener off the task id; it hears nothing more of it. */
    public void removeListener(int id, DownloadListener listener) {
        DownloadAppContext.getAttrs().unregisterListener(id, 0, listener, ListenerType.MAIN, false);
    }
}
