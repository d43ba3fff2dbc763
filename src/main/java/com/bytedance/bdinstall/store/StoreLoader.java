package com.bytedance.bdinstall.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.bdinstall.AppInfo;
import com.bytedance.bdinstall.InstallConfig;
import com.bytedance.bdinstall.util.PrefsUtils;

import java.util.UUID;

/**
 * Readies an app's udids before it registers: a client udid made once for this install, and the
 * device's open udid (its Android id) unless the config leaves it out.
 */
public final class StoreLoader {
    private StoreLoader() {
    }

    public static void load(Context context, InstallConfig config, AppInfo appInfo) {
        SharedPreferences misc = PrefsUtils.getMiscPrefs(context, appInfo);
        SharedPreferences.Editor editor = misc.edit();
        if (TextUtils.isEmpty(misc.getString("clientudid", null))) {
            editor.putString("clientudid", UUID.randomUUID().toString());
        }
        if (!config.isOpenUdidDisabled() && TextUtils.isEmpty(misc.getString("openudid", null))) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                editor.putString("openudid", androidId);
            }
        }
        editor.apply();
    }
}
