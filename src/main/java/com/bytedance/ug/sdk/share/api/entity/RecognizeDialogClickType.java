package com.bytedance.ug.sdk.share.api.entity;

/** What the user clicked in a token recognition dialog. */
public enum RecognizeDialogClickType {
    CLICK_TYPE_CLOSE,
    CLICK_TYPE_DETAIL,
    CLICK_TYPE_USER_DETAIL
}
