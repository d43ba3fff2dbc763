package com.ss.android.deviceregister.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.deviceregister.base.PrefsHelper;

import java.util.UUID;

/** The client's device id (cdid): made once on the device and kept in the registration's preferences. */
public final class CdidHelper {
    private CdidHelper() {
    }

    public static synchronized String getCdid(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = PrefsHelper.getPrefs(context);
        String cdid = prefs.getString("cdid", null);
        if (cdid == null) {
            cdid = UUID.randomUUID().toString();
            prefs.edit().putString("cdid", cdid).apply();
        }
        return cdid;
    }
}
