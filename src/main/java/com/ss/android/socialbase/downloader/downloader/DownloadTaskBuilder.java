package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.DownloadListener;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;

/** A download as the app describes it: url, file name, folder and listener; p() hands it to the downloader. */
public final class DownloadTaskBuilder {
    private String url;
    private String name;
    private String savePath;
    private DownloadListener listener;

    DownloadTaskBuilder() {
    }

    /** The url to fetch. */
    public DownloadTaskBuilder url(String url) {
        this.url = url;
        return this;
    }

    public DownloadTaskBuilder b(String url) {
        return url(url);
    }

    /** The file's name in the folder. */
    public DownloadTaskBuilder name(String name) {
        this.name = name;
        return this;
    }

    public DownloadTaskBuilder a(String name) {
        return name(name);
    }

    /** The folder the file goes to. */
    public DownloadTaskBuilder savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadTaskBuilder c(String savePath) {
        return savePath(savePath);
    }

    /** The listener that hears of the task on the main thread. */
    public DownloadTaskBuilder mainThreadListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadTaskBuilder b(DownloadListener listener) {
        return mainThreadListener(listener);
    }

    public int p() {
        return download();
    }

    /** Starts the download; returns its id. */
    public int download() {
        DownloadTask task = new DownloadTask(new DownloadInfo(url, savePath, name));
        if (listener != null) {
            task.getListeners(ListenerType.MAIN).add(listener);
        }
        g.b(DownloadAppContext.getAppContext()).handler().enqueueTask(task);
        return task.getDownloadInfo().getId();
    }
}
