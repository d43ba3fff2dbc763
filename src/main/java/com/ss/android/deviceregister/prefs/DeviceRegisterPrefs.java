package com.ss.android.deviceregister.prefs;

/**
 * The shared preferences file in which device registration keeps the device's ids
 * ("device_id", "install_id").
 */
public final class DeviceRegisterPrefs {
    private static final String SP_NAME = "device_register_prefs";

    private DeviceRegisterPrefs() {
    }

    public static String getSpName() {
        return SP_NAME;
    }
}
