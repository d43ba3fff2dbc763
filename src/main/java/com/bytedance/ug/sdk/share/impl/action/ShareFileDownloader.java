package com.bytedance.ug.sdk.share.impl.action;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.callback.ShareFileCallback;

/** Downloads the file of a share's content into the share folder before a channel sends it. */
public class ShareFileDownloader {

    public void download(ShareContent content, ShareFileCallback callback) {
        DownloadShareHandler.getInstance().shareDownloadable(content, callback);
    }
}
