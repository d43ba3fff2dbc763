package com.bytedance.crash.core;

import org.json.JSONObject;

/**
 * The crash SDK's switches from the crash settings (custom_event_settings.npth_simple_setting);
 * a switch is on when it is 1.
 */
public class CrashSettings {
    private final JSONObject simpleSetting;

    public CrashSettings(JSONObject settingsConfig) {
        JSONObject custom = settingsConfig == null ? null : settingsConfig.optJSONObject("custom_event_settings");
        JSONObject simple = custom == null ? null : custom.optJSONObject("npth_simple_setting");
        this.simpleSetting = simple == null ? new JSONObject() : simple;
    }

    public boolean isNativeStackEnabled() {
        return simpleSetting.optInt("enable_native_stack") == 1;
    }
}
