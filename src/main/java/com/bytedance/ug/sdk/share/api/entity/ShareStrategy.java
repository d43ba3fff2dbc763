package com.bytedance.ug.sdk.share.api.entity;

/** How a share reaches its channel. */
public enum ShareStrategy {
    NORMAL,
    SHARE_WITH_COMPONENT,
    SHARE_WITH_COMPONET_OPTIMIZE,
    SHARE_WITH_TOKEN,
    SHARE_WITH_IMAGE_TOKEN,
    SHARE_WITH_VIDEO
}
