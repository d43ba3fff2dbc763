package com.bytedance.ug.sdk.share.api.config;

/** Host data for shares. */
public interface ShareDataProvider {
}
