package com.ss.android.deviceregister.base;

import android.content.Context;

/**
 * Whether the user's data protection switch (GDPR) is on: then the device's hardware ids stay off the requests.
 * It is kept in the registration's preferences.
 */
public final class GdprChecker {
    private GdprChecker() {
    }

    public static boolean isEnabled(Context context) {
        return context != null && PrefsHelper.getPrefs(context).getBoolean("gdpr_switch", false);
    }
}
