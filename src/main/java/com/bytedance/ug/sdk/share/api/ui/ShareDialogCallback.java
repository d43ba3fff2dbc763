package com.bytedance.ug.sdk.share.api.ui;

public interface ShareDialogCallback {
}
