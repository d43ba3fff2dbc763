package com.bytedance.ug.sdk.share.api.config;

import android.content.Context;
import org.json.JSONObject;

/**
 * The host app's identity for the share SDK. Its extras are the SDK's settings; a host without
 * token texts or channel-click handling keeps the defaults.
 */
public interface ShareTokenConfig {
    String getAppId();

    String getDeviceId();

    JSONObject getExtras();

    void setup(Context context, String appId);

    default JSONObject getSettings() {
        return getExtras();
    }

    default String getTokenPrefix() {
        return null;
    }

    default String getTokenSuffix() {
        return null;
    }

    default void onChannelClick(Context context, String channel) {
    }
}
