package com.bytedance.bdinstall.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.bdinstall.AppInfo;

/**
 * The ids kept in the preferences it is given (install_id, ssid); the device id is the one the
 * app's own preferences hold, where a registration writes it.
 */
public class DefaultIdStore implements IdStore {
    private final SharedPreferences preferences;
    private final AppInfo appInfo;

    public DefaultIdStore(Context context, SharedPreferences preferences, AppInfo appInfo) {
        this.preferences = preferences != null ? preferences : appInfo.getPreferences();
        this.appInfo = appInfo;
    }

    @Override
    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public String get(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public String getDeviceId(String defaultValue, String legacyDeviceId) {
        String deviceId = appInfo.getPreferences().getString("device_id", null);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        return TextUtils.isEmpty(legacyDeviceId) ? defaultValue : legacyDeviceId;
    }
}
