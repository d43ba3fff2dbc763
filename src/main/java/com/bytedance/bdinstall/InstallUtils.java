package com.bytedance.bdinstall;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The install SDK's id and header helpers.
 */
public final class InstallUtils {
    private InstallUtils() {
    }

    /** Copies each key of from into to, replacing what to holds. */
    public static void copy(JSONObject to, JSONObject from) {
        if (to == null || from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
                // the key is left out
            }
        }
    }

    /** An id the server gave: not empty, not "0", not "null". */
    public static boolean isValidId(String id) {
        return !TextUtils.isEmpty(id) && !"0".equals(id) && !"null".equalsIgnoreCase(id);
    }
}
