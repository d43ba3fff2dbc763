package com.bytedance.ug.sdk.share.impl.callback;

/** Result of downloading the file of a share's content. */
public interface ShareFileCallback extends TextShareCallback {
}
