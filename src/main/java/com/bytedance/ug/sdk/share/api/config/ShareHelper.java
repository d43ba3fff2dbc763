package com.bytedance.ug.sdk.share.api.config;

/** Host helper for the share SDK. */
public interface ShareHelper {
}
