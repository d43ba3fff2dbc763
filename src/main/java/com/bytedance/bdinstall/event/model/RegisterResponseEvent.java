package com.bytedance.bdinstall.event.model;

import org.json.JSONObject;

/**
 * A registration answered with a valid device id and install id: the answer.
 */
public class RegisterResponseEvent {
    private final JSONObject response;

    public RegisterResponseEvent(JSONObject response) {
        this.response = response;
    }

    public JSONObject getResponse() {
        return response;
    }
}
