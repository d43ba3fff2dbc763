package com.ss.android.deviceregister.base;

import android.content.Context;
import android.os.Build;

/**
 * The device's serial number as the registration keeps it: the one kept in its preferences, else the build's.
 */
public final class SerialStore {
    private SerialStore() {
    }

    public static String get(Context context) {
        return PrefsHelper.getPrefs(context).getString("serial_number", Build.SERIAL);
    }
}
