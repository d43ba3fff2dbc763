package com.bytedance.ug.sdk.share.api.ui;

/** Progress view that the host supplies for a running share. */
public interface ShareActionHandler {
}
