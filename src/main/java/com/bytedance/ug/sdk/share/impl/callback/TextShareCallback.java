package com.bytedance.ug.sdk.share.impl.callback;

/**
 * Result of preparing a file for a share. Callers report through onSuccess and onFailed; an
 * implementation may instead override onDownloaded and onFailure, which those hand on to.
 */
public interface TextShareCallback {
    default void onSuccess(String path) {
        onDownloaded(path);
    }

    default void onFailed() {
        onFailure();
    }

    default void onDownloaded(String path) {
    }

    default void onFailure() {
    }
}
