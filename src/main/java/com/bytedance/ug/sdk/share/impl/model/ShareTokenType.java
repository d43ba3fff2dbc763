package com.bytedance.ug.sdk.share.impl.model;

/** What a share token stands for. */
public enum ShareTokenType {
    TEXT,
    VIDEO
}
