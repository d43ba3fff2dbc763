package com.bytedance.bdinstall.util;

/**
 * The install SDK's in-memory caches: the system properties read so far.
 */
public final class CacheUtils {
    private CacheUtils() {
    }

    public static void clear() {
        SystemPropertyCache.clear();
    }
}
