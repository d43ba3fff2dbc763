/*
 * Host loader that fetches the bitmap at a URL and reports it through a callback.
 */
package com.bytedance.ug.sdk.share.api.config;

import com.bytedance.ug.sdk.share.api.callback.ShareImageCallback;

/** Host image loader. */
public interface ShareImageProvider {
    void getImageBitmap(String url, ShareImageCallback callback);
}
