/*
 * Holds one event's fields, fixed at construction, and turns them into a JSON object keyed
 * event_name, event_type, thread_name and timestamp, plus data and log_info when those are set.
 */
package com.bytedance.crash.ensure;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recorded event: where and when it happened, its name and type, its data and log info.
 */
public class EventEntry {
    private final String threadName;
    private final long time;
    private final String eventName;
    private final int eventType;
    private final JSONObject json;
    private final JSONObject logInfo;

    public EventEntry(String threadName, long time, String eventName, int eventType, JSONObject json, JSONObject logInfo) {
        this.threadName = threadName;
        this.time = time;
        this.eventName = eventName;
        this.eventType = eventType;
        this.json = json;
        this.logInfo = logInfo;
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * Builds a new object on each call; a JSONException from put is passed on to the caller rather
     * than caught here.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("event_name", eventName);
        object.put("event_type", eventType);
        object.put("thread_name", threadName);
        object.put("timestamp", time);
        // A null json or logInfo leaves its key out rather than writing a JSON null.
        if (json != null) {
            object.put("data", json);
        }
        if (logInfo != null) {
            object.put("log_info", logInfo);
        }
        return object;
    }
}
