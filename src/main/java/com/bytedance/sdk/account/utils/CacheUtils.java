package com.bytedance.sdk.account.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** The answers of passport requests kept for a while, by url and parameters, in memory. */
public class CacheUtils {
    private static final Cache CACHE = new Cache();

    public static Cache getCache() {
        return CACHE;
    }

    /** A url's key: the url without its query. */
    public static String keyOf(String url) {
        if (url == null) return "";
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    public static class Cache {
        private final Map<String, String> values = new HashMap<>();
        private final Map<String, Long> expiries = new HashMap<>();

        private static String entry(String key, Map<String, String> params) {
            return key + (params == null ? "{}" : new TreeMap<>(params).toString());
        }

        public synchronized void put(String key, Map<String, String> params, String value, long expiresAt) {
            values.put(entry(key, params), value);
            expiries.put(entry(key, params), expiresAt);
        }

        /** The kept answer, or null when there is none or it has expired. */
        public synchronized String get(String key, Map<String, String> params) {
            Long expiresAt = expiries.get(entry(key, params));
            return expiresAt != null && expiresAt > System.currentTimeMillis() ? values.get(entry(key, params)) : null;
        }
    }
}
