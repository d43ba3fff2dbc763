package com.bytedance.ug.sdk.share.api.config;

import org.json.JSONObject;

/** Host keys of the third-party share SDKs, by alias. */
public interface ShareKeysProvider {
    JSONObject getKeys();
}
