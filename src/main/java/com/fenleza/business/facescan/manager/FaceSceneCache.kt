/*
 * Keeps up to 50 face scan results keyed by string and evicts the least recently used entry once
 * full.
 */
package com.fenleza.business.facescan.manager

import android.util.LruCache
import com.fenleza.bach.sdk.api.FaceSceneResult

/**
 * 抠脸结果缓存
 */
object FaceSceneCache {

    // 缓存最大数量50
    private val cache = LruCache<String, FaceSceneResult>(50)

    /**
     * Synchronized so that get and put never interleave, since LruCache reads also reorder
     * entries.
     */
    @Synchronized
    fun get(key: String): FaceSceneResult? {
        return cache[key]
    }

    @Synchronized
    fun put(key: String, value: FaceSceneResult) {
        cache.put(key, value)
    }
}
