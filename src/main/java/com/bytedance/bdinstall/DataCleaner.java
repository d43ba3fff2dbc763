package com.bytedance.bdinstall;

import android.content.Context;

import com.bytedance.bdinstall.util.PrefsUtils;

/**
 * Forgets an app's registration: its own and its misc preferences.
 */
public final class DataCleaner {
    private DataCleaner() {
    }

    public static void clear(Context context, AppInfo appInfo) {
        appInfo.getPreferences().edit().clear().apply();
        PrefsUtils.getMiscPrefs(context, appInfo).edit().clear().apply();
    }
}
