/*
 * Host source of the settings JSON and of share texts by type and channel; canHandle tells which
 * channels it covers.
 */
package com.bytedance.ug.sdk.share.api.config;

import org.json.JSONObject;

/** Host settings JSON and per-channel texts. */
public interface ShareJsonProvider {
    JSONObject getConfigJson();

    boolean canHandle(String channel);

    String getShareText(int type, String channel);

    String getShareText(int type, String channel, JSONObject payload);
}
