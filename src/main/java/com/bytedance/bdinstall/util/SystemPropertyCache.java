/*
 * Memoizes system property values per key in a concurrent map and goes to the reader only on a
 * miss; clear drops every entry so later calls read again.
 */
package com.bytedance.bdinstall.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SystemPropertyCache {
    private static final SystemPropertiesReader reader = new SystemPropertiesReader();
    private static final Map<String, Object> cache = new ConcurrentHashMap<>();
    public static Object getProperty(String key) {
        Object object = cache.get(key);
        if (object != null) {
            return object;
        }
        object = reader.getProperty(key);
        // Null results are not stored, so a missing value is looked up again on each call.
        if (object != null) {
            cache.put(key, object);
        }
        return object;
    }

    public static void clear() {
        cache.clear();
    }
}
