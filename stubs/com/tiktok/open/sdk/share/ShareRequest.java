// Stand-in for the TikTok open SDK's share request (com.tiktok.open.sdk.share.ShareRequest): what the
// TikTok app is asked to share, and the activity of the caller that gets the answer.
package com.tiktok.open.sdk.share;

import com.tiktok.open.sdk.share.model.MediaContent;

public class ShareRequest {
    public final String clientKey;
    public final MediaContent mediaContent;
    public final Format format;
    public final String packageName;
    public final String resultActivityFullPath;

    public ShareRequest(String clientKey, MediaContent mediaContent, Format format, String packageName, String resultActivityFullPath) {
        this.clientKey = clientKey;
        this.mediaContent = mediaContent;
        this.format = format;
        this.packageName = packageName;
        this.resultActivityFullPath = resultActivityFullPath;
    }
}
