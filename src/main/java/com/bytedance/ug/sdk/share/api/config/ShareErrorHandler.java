package com.bytedance.ug.sdk.share.api.config;

import org.json.JSONObject;

/** Host texts and codes for share errors. */
public interface ShareErrorHandler {
    String getErrorText();

    int getErrorCode(Throwable throwable);

    String getShareText(int type, String channel);

    String getShareText(int type, String channel, JSONObject payload);
}
