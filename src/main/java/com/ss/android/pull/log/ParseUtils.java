/*
 * Lenient helpers for pull code: integer parsing that falls back to -2, and mapping a boolean to 1
 * or 0.
 */
package com.ss.android.pull.log;

import android.text.TextUtils;

public class ParseUtils {


    /**
     * 解析Integer并返回默认值-2
     */
    public static int parseIntOrDefault(String value) {
        // Null, empty and unparsable input all yield -2, so callers can't tell these cases apart.
        if (TextUtils.isEmpty(value)) {
            return -2;
        }
        try {
            int res = Integer.parseInt(value);
            return res;
        } catch (Throwable throwable) {
            return -2;
        }
    }

    /**
     * true 转为1，false转为0
     */
    public static int boolToInt(boolean value) {
        return value ? 1 : 0;
    }
}
