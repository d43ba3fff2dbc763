package com.bytedance.ug.sdk.share.api.entity;

/** Stages of a download before a share. */
public enum DownloadStatus {
    START,
    SUCCESS,
    CANCELED,
    FAILED
}
