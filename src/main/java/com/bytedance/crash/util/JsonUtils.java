package com.bytedance.crash.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON writes that never throw: a value JSONObject refuses (such as NaN) is left out.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // the key is left out
        }
    }

    public static void putBoolean(JSONObject json, String key, boolean value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // the key is left out
        }
    }
}
