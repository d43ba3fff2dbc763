package com.bytedance.ug.sdk.share.api.callback;

/** Result of a runtime permission request made through the host. */
public interface PermissionCallback extends SharePermissionCallback {
}
