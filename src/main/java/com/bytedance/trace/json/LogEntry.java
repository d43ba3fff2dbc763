/*
 * Turns a log entry's timestamp, message and optional string fields into a JSONObject, bracketed
 * by MethodCollector calls sharing one number.
 */
package com.bytedance.trace.json;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogEntry {
    private Map<String, String> fields;
    private String message;
    private long timestamp;

    public JSONObject toJson() {
        MethodCollector.i(25723);
        try {
            JSONObject json = new JSONObject();
            json.put("timestamp", this.timestamp);
            json.put("message", this.message);
            // The fields key is added only when the map is non-null and non-empty, so an entry
            // without fields has no such key.
            if (this.fields != null && this.fields.size() > 0) {
                json.put("fields", new JSONObject(this.fields));
            }
            MethodCollector.o(25723);
            return json;
        } catch (JSONException e) {
            MethodCollector.o(25723);
            return null;
        }
    }
}
