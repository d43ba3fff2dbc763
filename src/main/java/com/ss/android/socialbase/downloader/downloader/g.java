package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.DownloadListener;
import com.ss.android.socialbase.downloader.impls.DownloadManagerImpl;
import com.ss.android.socialbase.downloader.service.DownloadServiceLoader;
import com.ss.android.socialbase.downloader.service.DownloadServiceManager;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

/**
 * The downloader's front for the app: a(context) starts a task's description, b(context) is the
 * downloader that runs the tasks and whose listeners can be taken off.
 */
public final class g {
    private static volatile g instance;

    private final DownloadManagerImpl handler = new DownloadManagerImpl();

    private g() {
    }

    /** Where the downloader's services come from; installed before the downloader is set up. */
    public static void a(DownloadServiceLoader loader) {
        DownloadServiceManager.setLoader(loader);
    }

    /** Sets the downloader up as builder describes: context, the app's settings, network. */
    public static void a(h builder) {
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
    public static DownloadTaskBuilder a(Context context) {
        DownloadAppContext.setAppContext(context);
        return new DownloadTaskBuilder();
    }

    /** The downloader of the app. */
    public static g b(Context context) {
        DownloadAppContext.setAppContext(context);
        if (instance == null) {
            synchronized (g.class) {
                if (instance == null) {
                    instance = new g();
                }
            }
        }
        return instance;
    }

    DownloadManagerImpl handler() {
        return handler;
    }

    /** Takes listener off the task id; it hears nothing more of it. */
    public void b(int id, DownloadListener listener) {
        DownloadAppContext.getAttrs().unregisterListener(id, 0, listener, ListenerType.MAIN, false);
    }
}
