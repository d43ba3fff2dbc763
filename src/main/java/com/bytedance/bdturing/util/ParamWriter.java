package com.bytedance.bdturing.util;

import android.net.Uri;

/**
 * Appends one query parameter, "&key=value" with the value url-encoded, to a verify query.
 */
public final class ParamWriter {
    private ParamWriter() {
    }

    public static void appendParam(StringBuilder sb, String key, Object value) {
        if (sb == null || key == null) {
            return;
        }
        sb.append('&').append(Uri.encode(key)).append('=').append(Uri.encode(String.valueOf(value)));
    }
}
