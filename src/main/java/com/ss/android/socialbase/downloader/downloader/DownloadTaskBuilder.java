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
    private java.util.List<String> backupUrls;
    private long netSpeedLimit;
    /** The task download() started, null before. */
    private DownloadTask task;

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

    /** Other urls of the same file, kept with the download. */
    public DownloadTaskBuilder backupUrls(java.util.List<String> backupUrls) {
        this.backupUrls = backupUrls;
        return this;
    }

    /** The most bytes a second the download may take, kept with the download (0: no limit). */
    public DownloadTaskBuilder netSpeedLimit(long bytesPerSecond) {
        this.netSpeedLimit = bytesPerSecond;
        return this;
    }

    /** The id of the download started, 0 before download(). */
    public int getDownloadId() {
        return task == null ? 0 : task.getDownloadInfo().getId();
    }

    public DownloadInfo getDownloadInfo() {
        return task == null ? null : task.getDownloadInfo();
    }

    public int p() {
        return download();
    }

    /** Starts the download; returns its id. */
    public int download() {
        DownloadInfo info = new DownloadInfo(url, savePath, name);
        info.setBackupUrls(backupUrls);
        info.setNetSpeedLimit(netSpeedLimit);
        task = new DownloadTask(info);
        if (listener != null) {
            task.getListeners(ListenerType.MAIN).add(listener);
        }
        Downloader.getInstance(DownloadAppContext.getAppContext()).handler().enqueueTask(task);
        return task.getDownloadInfo().getId();
    }
}
