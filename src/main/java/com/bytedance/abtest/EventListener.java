package com.bytedance.abtest;

import org.json.JSONObject;

/**
 * Told of the abtest SDK's events, each with its name and params.
 */
public interface EventListener {
    void onEventV3(String event, JSONObject params);
}
