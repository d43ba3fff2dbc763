/*
 * Cache config that keeps every IVideoCacheConfig default, so caching and deep-clean downgrade
 * stay off.
 */
package com.ss.android.ugc.playerkit.cache;

public class DefaultVideoCacheConfig implements IVideoCacheConfig {
}
