package com.bytedance.bdinstall.migrate;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.bdinstall.AppInfo;
import com.bytedance.bdinstall.util.PrefsUtils;

/**
 * Tells a one-key migration: the app's data came over from another device (a phone move), seen as
 * a kept device fingerprint (the Android id) that is not this device's. finish keeps this device's.
 */
public class OneKeyMigrator {
    private static final String KEY_FINGERPRINT = "migrate_fingerprint";

    private final Context context;
    private final AppInfo appInfo;

    public OneKeyMigrator(Context context, AppInfo appInfo) {
        this.context = context;
        this.appInfo = appInfo;
    }

    private String fingerprint() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean isOneKeyMigrate() {
        String kept = PrefsUtils.getMiscPrefs(context, appInfo).getString(KEY_FINGERPRINT, null);
        return !TextUtils.isEmpty(kept) && !TextUtils.equals(kept, fingerprint());
    }

    public void finish() {
        PrefsUtils.getMiscPrefs(context, appInfo).edit().putString(KEY_FINGERPRINT, fingerprint()).apply();
    }

    /** Records the migration state: the device id it concerned (when given) and whether one was seen. */
    public static void updateState(Context context, AppInfo appInfo, String deviceId, boolean migrated) {
        SharedPreferences.Editor editor = PrefsUtils.getMiscPrefs(context, appInfo).edit();
        if (deviceId != null) {
            editor.putString("migrate_device_id", deviceId);
        }
        editor.putBoolean("migrate_detected", migrated).apply();
    }
}
