package com.bytedance.ug.sdk.share.api.entity;

/** Kinds of share token dialog. */
public enum DialogType {
    TOKEN_NORMAL,
    TOKEN_GUIDE
}
