/*
 * A singleton over the "push_multi_process_config" preferences. saveConfig writes string pairs,
 * and each getter reads one key back, with a missing key read as an empty string. The preferences
 * are looked up on every call through PushEnvironment's app info, so that must be initialised
 * first.
 */
package com.ss.android.pushmanager.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.common.support.PushEnvironment;

import java.util.Map;

/**
 * The push SDK's stored config (device id and the like), written by updateConfig.
 */
public class PushSettings {

    private static final PushSettings INSTANCE = new PushSettings();

    public static PushSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return PushEnvironment.getInstance().getConfigProvider().getAppInfo().application
                .getSharedPreferences("push_multi_process_config", Context.MODE_PRIVATE);
    }

    public void saveConfig(Map<String, String> config) {
        if (config == null) {
            return;
        }
        // All pairs go in one edit, so a map is applied together; a null value removes its key.
        SharedPreferences.Editor editor = sp().edit();
        for (Map.Entry<String, String> entry : config.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public String getDeviceId() {
        return sp().getString("device_id", "");
    }

    public String getRemoteKey() {
        return sp().getString("remote_key", "");
    }

    public String getRemoteToken() {
        return sp().getString("remote_token", "");
    }
}
