// Stand-in for the settings SDK's settings data (outside code, no registry serves it): the app
// settings JSON that the server sent, the user settings beside it and the etag (version name) that
// tells one update from another.
package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

public class SettingsUpdate {
    private final JSONObject appSettings;
    private final JSONObject userSettings;
    String etag;

    public SettingsUpdate(JSONObject appSettings, JSONObject userSettings) {
        this.appSettings = appSettings;
        this.userSettings = userSettings;
    }

    public JSONObject getJson() {
        return appSettings;
    }

    public JSONObject json() {
        return appSettings;
    }

    public JSONObject getSettingsJson() {
        return appSettings;
    }

    public JSONObject getAppSettings() {
        return appSettings;
    }

    public JSONObject getUserSettings() {
        return userSettings;
    }

    public String getEtag() {
        return etag;
    }

    public String getVersion() {
        return etag;
    }

    public String rawJson() {
        return etag;
    }

    public String getToken() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }
}
