package com.bytedance.ug.sdk.share.api.ui;

/** A dialog that a share's caller hands in to be shown around the share. */
public interface ShareDialogCallback {
    void dismiss();

    boolean isShowing();
}
