package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

/**
 * The steps' and the app's view of the downloads that DownloadTaskStore keeps.
 */
public class DownloadManager {

    public DownloadInfo getDownloadInfo(int id) {
        return DownloadTaskStore.getInstance(DownloadAppContext.getAppContext()).getDownloadInfo(id);
    }

    public void updateDownloadInfo(DownloadInfo info) {
        DownloadTaskStore.getInstance(DownloadAppContext.getAppContext()).updateDownloadInfo(info);
    }

    public List<DownloadInfo> getDownloadsByUrl(String url) {
        return DownloadTaskStore.getInstance(DownloadAppContext.getAppContext()).getDownloadsByUrl(url);
    }
}
