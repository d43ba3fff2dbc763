package com.bytedance.ug.sdk.share.api.config;

/** Host switch for the share feature. */
public interface ShareFeatureSwitch {
    boolean isEnabled();
}
