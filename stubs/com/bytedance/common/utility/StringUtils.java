// Stand-in for the common utility library's StringUtils (com.bytedance.common.utility.StringUtils).
package com.bytedance.common.utility;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
