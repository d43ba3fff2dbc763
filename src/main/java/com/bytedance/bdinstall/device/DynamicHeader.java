package com.bytedance.bdinstall.device;

import android.content.Context;

import com.bytedance.bdinstall.AppInfo;
import com.bytedance.bdinstall.InstallConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A whole header kept earlier (HeaderSaver): when there is one, a header load starts from it and
 * need not wait for its parts.
 */
class DynamicHeader {
    private final Context context;
    private final AppInfo appInfo;
    private final InstallConfig config;

    DynamicHeader(Context context, AppInfo appInfo, InstallConfig config) {
        this.context = context;
        this.appInfo = appInfo;
        this.config = config;
    }

    boolean isAvailable() {
        return getHeader() != null;
    }

    /** The kept header, or null. */
    JSONObject getHeader() {
        String saved = config.getPreferences(appInfo).getString(HeaderSaver.KEY, null);
        if (saved == null) {
            return null;
        }
        try {
            return new JSONObject(saved);
        } catch (JSONException e) {
            return null;
        }
    }
}
