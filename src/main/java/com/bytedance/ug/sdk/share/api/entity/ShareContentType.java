/*
 * Lists the payloads a share can carry, with ALL first.
 */
package com.bytedance.ug.sdk.share.api.entity;

/** What a share carries. */
public enum ShareContentType {
    ALL,
    TEXT,
    IMAGE,
    VIDEO,
    H5,
    FILE,
    TEXT_IMAGE,
    SUPER_GROUP,
    MINI_APP,
    AUDIO
}
