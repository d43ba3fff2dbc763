package com.bytedance.applog;

import org.json.JSONObject;

/**
 * Told of the events of the listener types it registered for, in each form they are sent.
 */
public interface AppLogEventListener {
    void onEvent(String category, String tag, String label, long value, long extValue, String extJson);

    void onJsonEvent(String event, JSONObject data);

    void onAlternateEvent(String event, JSONObject data);
}
