package com.bytedance.bdinstall.device;

import com.bytedance.bdinstall.AppInfo;
import com.bytedance.bdinstall.InstallConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a whole header in the app's install config preferences ("header_saved"), from where
 * DynamicHeader offers it to a later load.
 */
class HeaderSaver {
    static final String KEY = "header_saved";

    private final AppInfo appInfo;

    HeaderSaver(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    void save(JSONObject header, InstallConfig config) throws JSONException {
        if (header == null) {
            throw new JSONException("no header");
        }
        config.getPreferences(appInfo).edit().putString(KEY, header.toString()).apply();
    }
}
