package com.bytedance.ug.sdk.share.impl.processor;

/** Lets a caller change how a video share runs. */
public interface ShareProcessor {
    boolean skipDownload();

    boolean isShareDirectly();
}
