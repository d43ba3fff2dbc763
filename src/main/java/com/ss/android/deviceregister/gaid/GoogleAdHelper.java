package com.ss.android.deviceregister.gaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.ss.android.deviceregister.base.PrefsHelper;

/**
 * The device's Google advertising id and whether ad tracking is limited, as registration kept them
 * ("google_aid", "gaid_limited"); the Play services that give a new one are not here, so with none
 * kept there is none (null).
 */
public final class GoogleAdHelper {
    private GoogleAdHelper() {
    }

    public static Pair<String, Boolean> fetchAdInfo(Context context) {
        SharedPreferences prefs = PrefsHelper.getPrefs(context);
        String adId = prefs.getString("google_aid", null);
        if (adId == null || adId.isEmpty()) {
            return null;
        }
        return new Pair<>(adId, prefs.getBoolean("gaid_limited", false));
    }
}
