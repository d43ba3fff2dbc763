/*
 * Aggregates the cache state of one DASH video whose streams each have their own cache key. Every
 * update goes to a per-key FileCacheInfo child, and the totals are summed across all children on
 * each read. MemoryDiskCacheManager stores it under the video id when CacheKeyIndex knows the key.
 */
package com.ss.android.ugc.playerkit.cache

import android.util.Log
import com.ss.android.ugc.playerkit.cache.ICacheManager.CacheFrom
import com.ss.android.ugc.playerkit.radar.SimRadar
import java.util.concurrent.ConcurrentHashMap

class DashCacheInfo(private val videoId: String) : WritableCacheInfo {

    private val streams: ConcurrentHashMap<String, FileCacheInfo> = ConcurrentHashMap()

    override val key: String get() = videoId

    override fun update(cacheKey: String?, fileSize: Long, cacheSize: Long, cacheFrom: CacheFrom) {
        // A null key is mapped to the empty string, so all null-key updates share one child. The
        // child is built with the cache key, which then appears in its log lines in place of a
        // video id.
        streams.getOrPut(cacheKey ?: "") {
            FileCacheInfo(cacheKey ?: "")
        }.update(cacheKey, fileSize, cacheSize, cacheFrom)
        /**
         * 预加载回调的更新记录到雷达日志中，其他来源的更新打印到普通日志
         */
        if (cacheFrom == CacheFrom.PreloadCallback) {
            SimRadar.keyScan("EnginePreloader", "update: ${cacheFrom.from}: $videoId: ${this.toString()}")
        } else {
            Log.i("CacheManagerV2", "update: ${cacheFrom.from}: $videoId: ${this.toString()}")
        }
    }

    /**
     * Recomputed on each access. For example, children of 300 and 500 bytes give 800, and with no
     * children both sums are 0.
     */
    override val fileSize: Long get() = streams.values.sumOf { it.fileSize }

    override val cacheSize: Long get() = streams.values.sumOf { it.cacheSize }

    /**
     * Returns a list copied from the map's current values, so later updates do not change a list
     * already returned.
     */
    override val children: List<CacheInfo> get() = streams.values.toList()

    override fun toString(): String = "DashCacheInfo${describe()}"
}
