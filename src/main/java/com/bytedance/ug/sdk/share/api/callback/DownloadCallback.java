package com.bytedance.ug.sdk.share.api.callback;

/** Progress of a file download that the host runs for the share SDK. */
public interface DownloadCallback {
    void onStart();

    void onProgress(int progress);

    void onSuccess();

    void onCanceled();

    void onFailed(Throwable e);

    /** The host reports a failed download here. */
    default void onError(Throwable e) {
        onFailed(e);
    }

    default void onPause() {
    }
}
