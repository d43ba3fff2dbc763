package com.bytedance.abtest.config;

import org.json.JSONObject;

/**
 * Experiment data taken elsewhere (per key {"val": ..., "vid": ...}), to be applied to this client.
 */
public class ConfigSnapshot {
    private final JSONObject data;

    public ConfigSnapshot(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
    }

    public JSONObject getData() {
        return data;
    }
}
