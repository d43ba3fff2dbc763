package com.bytedance.ug.sdk.share.api.config;

/** Host extras for shares. */
public interface ShareExtraProvider {
}
