/*
 * Opens the registration's single private preferences file, named by DeviceRegisterPrefs, so every
 * key it reads or writes lands in one shared store.
 */
package com.ss.android.deviceregister.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.deviceregister.prefs.DeviceRegisterPrefs;

/**
 * The device registration's shared preferences (DeviceRegisterPrefs' file).
 */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(DeviceRegisterPrefs.getSpName(), Context.MODE_PRIVATE);
    }
}
