/*
 * Writes the OS name, release string and API level into the header.
 */
package com.bytedance.bdinstall.device;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The system: Android, its version and API level. */
class SystemLoader extends CommandHandler {
    SystemLoader(Context context) {
        // Required and loaded once; load always returns true.
        super(false, false, false);
    }

    @Override
    boolean load(JSONObject header) throws JSONException {
        header.put("os", "Android");
        header.put("os_version", Build.VERSION.RELEASE);
        header.put("os_api", Build.VERSION.SDK_INT);
        return true;
    }
}
