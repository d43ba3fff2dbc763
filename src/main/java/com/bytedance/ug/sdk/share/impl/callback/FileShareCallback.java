package com.bytedance.ug.sdk.share.impl.callback;

/** Result of saving a share's image to a file. */
public interface FileShareCallback extends TextShareCallback {
}
