package com.bytedance.ug.sdk.share.api.config;

/** Lets the host intercept a share. */
public interface ShareInterceptor {
}
