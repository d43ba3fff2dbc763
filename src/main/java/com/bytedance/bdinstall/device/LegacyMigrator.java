/*
 * Copies device_id, install_id and ssid from the older applog_stats preferences into the app's own
 * preferences, one key at a time.
 */
package com.bytedance.bdinstall.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.bdinstall.AppInfo;
import com.bytedance.bdinstall.InstallConfig;

/**
 * Takes the ids of the older registration's preferences ("applog_stats") into the app's own, where
 * the app has none yet.
 */
final class LegacyMigrator {
    private static final String[] KEYS = {"device_id", "install_id", "ssid"};

    private LegacyMigrator() {
    }

    static void migrate(Context context, InstallConfig config, AppInfo appInfo) {
        SharedPreferences legacy = context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
        SharedPreferences prefs = appInfo.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : KEYS) {
            String value = legacy.getString(key, null);
            // A key is copied only when the legacy value is set and the app's is empty: with a
            // legacy device_id and none of the app's, it is copied; if the app already has one,
            // the app's stays.
            if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(prefs.getString(key, null))) {
                editor.putString(key, value);
            }
        }
        // One apply after the loop writes every copied key in a single batch.
        editor.apply();
    }
}
