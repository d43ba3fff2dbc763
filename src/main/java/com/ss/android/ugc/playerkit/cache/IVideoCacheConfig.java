package com.ss.android.ugc.playerkit.cache;

/**
 * When nothing is injected, caching reports disabled.
 */
public interface IVideoCacheConfig {
    default boolean isEnabled() {
        return false;
    }

    /** Whether the deep clean of the cache is downgraded (skipped). */
    default boolean isDeepCleanDowngrade() {
        return false;
    }
}
