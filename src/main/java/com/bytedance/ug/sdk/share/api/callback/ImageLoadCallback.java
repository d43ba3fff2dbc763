package com.bytedance.ug.sdk.share.api.callback;

/** Result of loading an image by URL; the host's onFailure reaches onFailed. */
public interface ImageLoadCallback extends ShareImageCallback {
    void onFailed();

    @Override
    default void onFailure() {
        onFailed();
    }
}
