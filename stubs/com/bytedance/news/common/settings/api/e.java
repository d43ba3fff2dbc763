// Stand-in for the settings SDK's settings data under its obfuscated name (outside code, no
// registry serves it): a() is the app settings JSON, c() the etag of the update.
package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

public class e extends SettingsUpdate {
    public e(JSONObject appSettings, JSONObject userSettings) {
        super(appSettings, userSettings);
    }

    public JSONObject a() {
        return getAppSettings();
    }

    public String c() {
        return getEtag();
    }
}
