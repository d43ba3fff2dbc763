/*
 * Delegates to one shared Gson instance, so Gson's own null and malformed-input behaviour applies.
 */
package com.ss.android.ugc.aweme.debug.log;

import com.google.gson.Gson;

/** Reads JSON text into a model. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
