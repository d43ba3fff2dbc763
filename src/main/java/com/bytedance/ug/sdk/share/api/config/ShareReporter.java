package com.bytedance.ug.sdk.share.api.config;

import com.bytedance.ug.sdk.share.api.callback.DownloadCallback;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;

/** Host downloader of share files: a file named name, fetched from url into the folder savePath. */
public interface ShareReporter {
    void startDownload(ShareContent shareContent, String name, String url, String savePath, DownloadCallback callback);

    void cancelDownload(ShareContent shareContent, String name, String url, String savePath);
}
