package com.ss.android.deviceregister.util;

import android.text.TextUtils;

import com.bytedance.bdinstall.util.SystemPropertyCache;

/** What system the device runs. */
public final class OsUtils {
    private OsUtils() {
    }

    /** HarmonyOS names its build in a system property that Android lacks. */
    public static boolean isHarmony() {
        Object name = SystemPropertyCache.getProperty("hw_sc.build.platform.version");
        return name != null && !TextUtils.isEmpty(name.toString());
    }
}
