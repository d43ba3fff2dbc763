// Stand-in for the settings SDK's local settings data under its obfuscated name (outside code, no
// registry serves it): the last update fetched from the server, kept in SharedPreferences by id,
// so that a settings implementation created later still reads what the server sent.
package com.bytedance.news.common.settings.internal;

import android.content.Context;
import android.content.SharedPreferences;
import com.bytedance.news.common.settings.api.SettingsUpdate;
import com.bytedance.news.common.settings.api.e;
import org.json.JSONException;
import org.json.JSONObject;

public class f {
    private static volatile f instance;
    private final SharedPreferences preferences;

    f(Context context) {
        preferences = context.getSharedPreferences("settings_local_data.sp", Context.MODE_PRIVATE);
    }

    public static f a(Context context) {
        if (instance == null) {
            synchronized (f.class) {
                if (instance == null) {
                    instance = new f(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    /** The stored update of this id, or null when none was stored. */
    public e a(String id) {
        String app = preferences.getString("app_settings_" + id, null);
        if (app == null) {
            return null;
        }
        try {
            String user = preferences.getString("user_settings_" + id, null);
            e update = new e(new JSONObject(app), user == null ? null : new JSONObject(user));
            update.setEtag(preferences.getString("etag_" + id, null));
            return update;
        } catch (JSONException ex) {
            return null;
        }
    }

    /** The etag of the stored update of this id, or null. */
    public String b(String id) {
        return preferences.getString("etag_" + id, null);
    }

    /** Stores an update under this id, in place of the one before. */
    public void a(String id, SettingsUpdate update) {
        SharedPreferences.Editor editor = preferences.edit();
        JSONObject app = update.getAppSettings();
        JSONObject user = update.getUserSettings();
        editor.putString("app_settings_" + id, app == null ? "{}" : app.toString());
        if (user == null) {
            editor.remove("user_settings_" + id);
        } else {
            editor.putString("user_settings_" + id, user.toString());
        }
        editor.putString("etag_" + id, update.getEtag());
        editor.commit();
    }
}
