package com.bytedance.crash.env;

import android.os.Build;

/**
 * Whether the app runs on an emulator or a test host rather than a device, where the device's
 * CPU figures mean nothing.
 */
public final class EnvChecker {
    private EnvChecker() {
    }

    public static boolean check() {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || "robolectric".equals(fingerprint) || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
