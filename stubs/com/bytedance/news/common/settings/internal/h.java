// Stand-in for the settings SDK's version store under its obfuscated name (outside code, no
// registry serves it), in SharedPreferences, per settings key:
// c(key)/a(key, version) the code version of the implementation that last read local data;
// b(key, etag) the etag of the update that it took last, and c(key, id) whether the local data
// of id is newer than that; e(key)/d(key) whether the one-time reload of local data was done.
package com.bytedance.news.common.settings.internal;

import android.content.Context;
import android.content.SharedPreferences;

public class h {
    private static volatile h instance;
    private final SharedPreferences preferences;
    private final f local;

    h(Context context) {
        preferences = context.getSharedPreferences("settings_version_store.sp", Context.MODE_PRIVATE);
        local = f.a(context);
    }

    public static h a(Context context) {
        if (instance == null) {
            synchronized (h.class) {
                if (instance == null) {
                    instance = new h(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public int c(String key) {
        return preferences.getInt("version_" + key, 0);
    }

    public void a(String key, int version) {
        preferences.edit().putInt("version_" + key, version).apply();
    }

    public boolean c(String key, String id) {
        String latest = local.b(id);
        return latest != null && !latest.equals(preferences.getString("etag_" + key, null));
    }

    public void b(String key, String etag) {
        preferences.edit().putString("etag_" + key, etag).apply();
    }

    public boolean e(String key) {
        return preferences.getBoolean("reloaded_" + key, false);
    }

    public void d(String key) {
        preferences.edit().putBoolean("reloaded_" + key, true).apply();
    }
}
