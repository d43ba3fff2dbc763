package com.bytedance.forest.util

import android.util.LruCache

/**
 * The memory cache of CDN responses, by url: the body with the headers that revalidate it.
 */
object ForestResponseCacheManager {
    private const val MAX_BYTES = 8 * 1024 * 1024

    class CacheState(val bytes: ByteArray, val headers: Map<String, String>)

    private val cache = object : LruCache<String, CacheState>(MAX_BYTES) {
        override fun sizeOf(key: String, value: CacheState): Int = value.bytes.size.coerceAtLeast(1)
    }

    fun getState(url: String): CacheState? = cache.get(url)

    fun putState(url: String, state: CacheState) {
        cache.put(url, state)
    }

    fun remove(url: String) {
        cache.remove(url)
    }
}
