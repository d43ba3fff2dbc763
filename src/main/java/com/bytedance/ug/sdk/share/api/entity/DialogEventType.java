package com.bytedance.ug.sdk.share.api.entity;

/** What happened to a share token dialog. */
public enum DialogEventType {
    SHOW,
    CLICK,
    DISMISS
}
