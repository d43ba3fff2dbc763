package com.ss.android.deviceregister;

import android.content.Context;
import android.util.Pair;

import com.ss.android.deviceregister.base.PrefsHelper;
import com.ss.android.deviceregister.gaid.GoogleAdHelper;

/**
 * Caches and clears the google AdInfo.
 *
 */
public class GoogleAdInfoCache {
    /**
     * Volatile so that the double-checked load in getAdInfo publishes the pair safely across
     * threads.
     */
    private static volatile Pair<String, Boolean> cachedAdInfo;

    /**
     * Get google AdInfo from cache, loading it on first use.
     *
     */
    public static Pair<String, Boolean> getAdInfo(final Context context) {
        if (cachedAdInfo == null) {
            synchronized (GoogleAdInfoCache.class) {
                if (cachedAdInfo == null) {
                    // A null result is not cached, so the next call fetches again.
                    cachedAdInfo = GoogleAdHelper.fetchAdInfo(context);
                }
            }
        }
        return cachedAdInfo;
    }

    /**
     * Clear stored google AdInfo from preferences.
     *
     */
    public static void clearGoogleAdCache(Context context) {
        // The stored preferences are removed first and cachedAdInfo reset after, so a load in
        // between cannot cache the old id again; the next call fetches again.
        PrefsHelper.getPrefs(context).edit()
                .remove("google_aid")
                .remove("gaid_limited")
                .apply();
        cachedAdInfo = null;
    }
}
