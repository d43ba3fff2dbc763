package com.bytedance.ug.sdk.share.api.entity;

/** Stages of a permission request before a share. */
public enum PermissionType {
    SHOW,
    GRANTED,
    DENIED
}
