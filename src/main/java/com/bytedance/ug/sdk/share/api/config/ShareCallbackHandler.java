package com.bytedance.ug.sdk.share.api.config;

import android.content.Context;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;

/** Handles a share that the host completes itself, such as an image token share. */
public interface ShareCallbackHandler {
    boolean handleShare(Context context, ShareContent content);

    void clearCallbacks();
}
