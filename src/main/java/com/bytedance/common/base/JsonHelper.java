package com.bytedance.common.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts values into a JSONObject without the checked exception.
 */
public class JsonHelper {

    public void add(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
