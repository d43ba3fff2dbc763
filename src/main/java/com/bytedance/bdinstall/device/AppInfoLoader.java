/*
 * Writes the app's identity fields from AppInfo into the registration header.
 */
package com.bytedance.bdinstall.device;

import com.bytedance.bdinstall.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's aid, key and channel. */
class AppInfoLoader extends CommandHandler {
    private final AppInfo appInfo;

    AppInfoLoader(AppInfo appInfo) {
        // Loaded once and required, yet it never holds the header back, since load always returns
        // true.
        super(false, false, false);
        this.appInfo = appInfo;
    }

    @Override
    boolean load(JSONObject header) throws JSONException {
        header.put("aid", appInfo.getAid());
        header.put("appkey", appInfo.getAppKey());
        header.put("channel", appInfo.getChannel());
        return true;
    }
}
