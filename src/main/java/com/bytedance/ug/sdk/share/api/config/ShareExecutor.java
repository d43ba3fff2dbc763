package com.bytedance.ug.sdk.share.api.config;

/** Host executor for share work off the main thread. */
public interface ShareExecutor {
    void execute(Runnable task);
}
