package com.ss.android.ugc.playerkit.cache;

/**
 * When nothing is injected, caching reports disabled.
 */
public interface IVideoCacheConfig {
    default boolean isEnabled() {
        return false;
    }
}
