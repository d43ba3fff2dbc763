package com.bytedance.push.settings.factory;

import org.json.JSONObject;

/**
 * The push settings the server sent, as JSON; empty when there were none or they did not parse.
 */
public class SettingsModel {

    private final JSONObject values;

    public SettingsModel() {
        this.values = new JSONObject();
    }

    public SettingsModel(String body) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(body);
        } catch (Exception e) {
            parsed = new JSONObject();
        }
        this.values = parsed;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
