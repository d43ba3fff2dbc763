package com.bytedance.crash.core;

import org.json.JSONObject;

/**
 * The app's common header values (aid, device id, version, ...) that each upload's header starts
 * from.
 */
public class Attrs {
    private final JSONObject values;

    public Attrs(JSONObject values) {
        this.values = values == null ? new JSONObject() : values;
    }

    /** A copy, so that one upload's header does not change the next one's. */
    public JSONObject toJson() {
        try {
            return new JSONObject(values.toString());
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }
}
