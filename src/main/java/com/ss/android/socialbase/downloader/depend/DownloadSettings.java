package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** A task's channel settings: its name, the events it reports, and its check. */
public interface DownloadSettings {
    String getName();

    void onEvent(int code, DownloadInfo downloadInfo, String first, String second);

    boolean check(boolean flag);
}
