package com.bytedance.crash.upload;

import android.net.Uri;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.config.CrashConfig;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Upload urls with their query: the params given, or a header's plain values.
 */
public final class UploadUrlBuilder {
    private UploadUrlBuilder() {
    }

    public static String buildUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }

    /** The crash type's url with each string or number of the header as a query parameter. */
    public static String build(CrashType crashType, JSONObject header) {
        Uri.Builder builder = Uri.parse(CrashConfig.getCrashUploadUrl(crashType.getName())).buildUpon();
        if (header != null) {
            Iterator<String> keys = header.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = header.opt(key);
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    builder.appendQueryParameter(key, String.valueOf(value));
                }
            }
        }
        return builder.build().toString();
    }
}
