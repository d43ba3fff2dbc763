/*
 * Writes the stored register_time from the app's install config preferences into the header.
 */
package com.bytedance.bdinstall.device;

import android.content.Context;

import com.bytedance.bdinstall.AppInfo;
import com.bytedance.bdinstall.InstallConfig;

import org.json.JSONException;
import org.json.JSONObject;

/** The registration's bookkeeping from the install config preferences: its register time (0: none). */
class PrefsLoader extends CommandHandler {
    private final AppInfo appInfo;
    private final InstallConfig config;

    PrefsLoader(Context context, AppInfo appInfo, InstallConfig config) {
        // Repeatable, so a register time saved after an earlier load shows on the next one.
        super(true, true, false);
        this.appInfo = appInfo;
        this.config = config;
    }

    @Override
    boolean load(JSONObject header) throws JSONException {
        // The 0L default stands when no time was ever stored.
        header.put("register_time", config.getPreferences(appInfo).getLong("register_time", 0L));
        return true;
    }
}
