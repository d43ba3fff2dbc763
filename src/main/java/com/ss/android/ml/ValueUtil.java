/*
 * Lenient float parsing, and map reads that fall back to ExternalLookup when the map holds null or
 * has no entry.
 */
package com.ss.android.ml;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Map;

public class ValueUtil {

    /**
     * Null or empty input gives 0; unparsable text gives 1 only if it equals "true" ignoring case,
     * so "TRUE" is 1 and "abc" is 0.
     */
    public static float toFloat(String input) {
        if (!TextUtils.isEmpty(input)) {
            try {
                return Float.parseFloat(input);
            } catch (Exception e) {
                return TextUtils.equals(input.toLowerCase(Locale.getDefault()), "true") ? 1 : 0;
            }
        }
        return 0;
    }

    public static Object getValue(Map<String, Object> valueMap, String key) {
        Object ret = valueMap.get(key);
        if (ret == null) {
            ret = ExternalLookup.lookup(key);
        }
        return ret;
    }
}
