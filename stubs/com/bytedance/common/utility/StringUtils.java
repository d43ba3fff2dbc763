// Stand-in for the common utility library's StringUtils (com.bytedance.common.utility.StringUtils).
package com.bytedance.common.utility;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The map as key=value pairs joined by "&", for logs. */
    public static String mapToString(java.util.Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (java.util.Map.Entry<String, String> entry : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return sb.toString();
    }
}
