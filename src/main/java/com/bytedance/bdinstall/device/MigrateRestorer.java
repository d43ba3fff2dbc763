package com.bytedance.bdinstall.device;

import android.content.Context;

import com.bytedance.bdinstall.AppInfo;
import com.bytedance.bdinstall.InstallConfig;

/**
 * After a phone move the ids that came over are the old device's: they are dropped (with the kept
 * header), so this device registers as itself.
 */
final class MigrateRestorer {
    private MigrateRestorer() {
    }

    static void restore(Context context, AppInfo appInfo, InstallConfig config) {
        appInfo.getPreferences().edit().remove("device_id").remove("install_id").remove("ssid").apply();
        config.getPreferences(appInfo).edit().remove(HeaderSaver.KEY).apply();
    }
}
