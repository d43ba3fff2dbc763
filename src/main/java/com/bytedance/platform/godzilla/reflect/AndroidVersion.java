package com.bytedance.platform.godzilla.reflect;

import android.os.Build;

/**
 * Provides a version query method
 */
public final class AndroidVersion {
    /**
     * If current version >= android 9.0 or equal android 9.0 preview
     * return true
     * else return false
     */
    public static boolean isAtLeastPie() {
        // SDK 28 is Android 9; a build at 27 with a nonzero preview SDK is a 9 preview.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 && Build.VERSION.PREVIEW_SDK_INT > 0);
    }

}
