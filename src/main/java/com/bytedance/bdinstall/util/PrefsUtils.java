package com.bytedance.bdinstall.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.bdinstall.AppInfo;

/**
 * An app's misc install preferences ("bdinstall_misc_AID"): udids, the registered channel, aid
 * and version, the migration state.
 */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    public static SharedPreferences getMiscPrefs(Context context, AppInfo appInfo) {
        return context.getSharedPreferences("bdinstall_misc_" + appInfo.getAid(), Context.MODE_PRIVATE);
    }
}
