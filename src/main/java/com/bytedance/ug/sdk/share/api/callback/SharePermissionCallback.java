package com.bytedance.ug.sdk.share.api.callback;

/** Result of a runtime permission request that the host runs for a share. */
public interface SharePermissionCallback {
    void onGranted();

    void onDenied(String permission);
}
