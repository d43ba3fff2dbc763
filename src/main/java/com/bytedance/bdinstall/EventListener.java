package com.bytedance.bdinstall;

import org.json.JSONObject;

/**
 * Hears the install SDK's events (did_change, iid_change, tt_fetch_did_error) with their data.
 */
public interface EventListener {
    void onEvent(String event, JSONObject params);
}
