package com.bytedance.ug.sdk.share.api.callback;

/** Handler of the share panel's content, set on the panel config by the caller. */
public interface SharePanelDelegate {
}
