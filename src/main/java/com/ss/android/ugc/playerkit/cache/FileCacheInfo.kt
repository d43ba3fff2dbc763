/*
 * Holds the latest cache state of a single file. Each update replaces the key, file size and
 * cached size wholesale rather than adding to them, then logs the new state. DashCacheInfo keeps
 * one per stream, and MemoryDiskCacheManager keeps one per non-DASH video.
 */
package com.ss.android.ugc.playerkit.cache

import android.util.Log
import com.ss.android.ugc.playerkit.cache.ICacheManager.CacheFrom
import com.ss.android.ugc.playerkit.radar.SimRadar

/**
 * 单个文件的缓存信息。
 */
open class FileCacheInfo(private val videoId: String) : WritableCacheInfo {

    final override var cacheSize: Long = 0L
        private set

    final override var fileSize: Long = 0L
        private set

    private var cacheKey: String = ""

    override val key: String get() = cacheKey

    override fun update(cacheKey: String?, fileSize: Long, cacheSize: Long, cacheFrom: CacheFrom) {
        // Last write wins: a smaller cacheSize from a later update replaces a larger one, and a
        // null key becomes the empty string.
        this.cacheKey = cacheKey ?: ""
        this.fileSize = fileSize
        this.cacheSize = cacheSize
        // Preload-callback updates go to the SimRadar key-scan log, and every other source goes to
        // logcat.
        if (cacheFrom == CacheFrom.PreloadCallback) {
            SimRadar.keyScan("EnginePreloader", "update: ${cacheFrom.from}: $videoId: ${this.toString()}")
        } else {
            Log.i("CacheManagerV2", "update: ${cacheFrom.from}: $videoId: ${this.toString()}")
        }
    }

    override fun toString(): String {
        return "FileCacheInfo${describe()}"
    }
}
