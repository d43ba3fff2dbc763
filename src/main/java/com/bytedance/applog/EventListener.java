package com.bytedance.applog;

import org.json.JSONObject;

/**
 * Told of each event the applog SDK records.
 */
public interface EventListener {
    void onEvent(long timestamp, String event);

    void onEventDetail(long timestamp, String event, JSONObject data);

    void onEventWithData(long timestamp, String event, JSONObject data);
}
