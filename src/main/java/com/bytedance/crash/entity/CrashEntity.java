/*
 * Pairs a crash upload's data object with its header object; the constructor stores both
 * references as given and the getters return them unchanged.
 */
package com.bytedance.crash.entity;

import org.json.JSONObject;

/**
 * A crash upload's body (data) and its header.
 */
public class CrashEntity {
    private final JSONObject data;
    private final JSONObject header;

    public CrashEntity(JSONObject data, JSONObject header) {
        this.data = data;
        this.header = header;
    }

    public JSONObject getData() {
        return data;
    }

    public JSONObject getHeader() {
        return header;
    }
}
